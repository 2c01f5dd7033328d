/*
 * The pieces of the device detail screen. DeviceDetailScreenContent binds each callback of
 * DeviceDetailContent to a DeviceDetailViewModel method or a navigation route. It also holds two
 * local flags that open the channel and subwoofer bottom sheets. handleDeviceDetailEvent turns the
 * view model's one-off events into navigation, a snackbar or a dialog. The sliders here report a
 * value while dragged with false and once more on release with true; the receiver decides what to
 * do with each kind.
 */
package app.audio3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.lifecycle.viewModelScope
import app.ui.columns.UiColumnWithDividers
import app.ui.dialog.UiDialog
import app.ui.screens.OptionRow
import app.ui.screens.SettingsItem
import app.ui.sheet.Anchor
import com.ui.unifi.play.ucore.data.AudioChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList
import ui.component.list.UiContentCard
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.console.tasks.NavigateUpEvent
import app.factory.CommonIconContent
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.player.ui.AlarmDialogController
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.ui.settings.UiSettingsToggleItem
import app.ui.text.getString
import app.volume.Device2
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import content.description.CommonString
import logging.AppLogger
import kotlin.math.roundToInt

/** An action button's face (ButtonIconLabel's layout): the icon above a one-line label, bold while selected. */
@Composable
fun ActionButtonContent(icon: CommonIcon, contentColor: Color, label: CommonString, selected: Boolean) {
    // The icon sits above the label, both centred and 4dp apart.
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        CommonIconContent(icon, tint = contentColor)
        // The label stays on one line and is cut with an ellipsis. A null weight keeps the style's
        // own weight, so only a selected button turns bold.
        Text(
            text = label.getString(),
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = UiTheme.typography.label.small,
            fontWeight = if (selected) FontWeight.Bold else null,
        )
    }
}

/**
 * The device detail screen's events (MultiCaseFunction kind 3): back, the not-allowed snackbar,
 * the create- and rename-preset pages, and the preset picker for saving.
 */
fun handleDeviceDetailEvent(
    event: Any,
    navController: NavHostController,
    showSnackBar: (SnackbarParams) -> Unit,
    onShowCreatePresetDialog: NavigationAction,
    onShowRenamePresetDialog: NavEventHandler,
    showSavePresetDialog: () -> Unit,
) {
    // Every event is logged before dispatch, including events that no branch below matches.
    AppLogger.log("DeviceDetailScreen: event=$event")
    // The event is typed Any, so a type not listed here passes through with no effect. The rename
    // handler gets the preset's current name.
    when (event) {
        is NavigateUpEvent -> navController.navigateUp()
        is DeviceDetailUiEvent.NextActionNotAllowed -> showSnackBar(
            SnackbarParams(iconRes = R.drawable.ic_check_fail, messageRes = R.string.me_snackbar_selection_not_allowed, style = SnackbarStyle.SNACKBAR, durationMillis = 5000)
        )
        is DeviceDetailUiEvent.PromptForPresetName.Create -> onShowCreatePresetDialog()
        is DeviceDetailUiEvent.PromptForPresetName.Rename -> onShowRenamePresetDialog(event.preset.name)
        is DeviceDetailUiEvent.PromptForSaveTargetPreset -> showSavePresetDialog()
    }
}

/** The screen's body: the detail layout with each action bound to the view model or a route. */
@Composable
fun DeviceDetailScreenContent(
    viewModel: DeviceDetailViewModel,
    uiState: DeviceDetailUiState,
    dialogController: AlarmDialogController,
    context: Context,
    navController: NavHostController,
    showVolumeSheet: (Boolean) -> Unit,
    showEqPresetDialog: (Boolean) -> Unit,
    showEditSheet: (Boolean) -> Unit,
    showShareSheet: (Boolean) -> Unit,
) {
    // Both flags are held with remember, so they start false again whenever this composable
    // re-enters the composition.
    var showChannel by remember { mutableStateOf(false) }
    var showSubwoofer by remember { mutableStateOf(false) }
    // The rename route carries the device id and the URI-encoded current name, or an empty string
    // when the name is null. Encoding keeps a name valid as a path segment; for example "Living
    // Room" becomes "Living%20Room".
    DeviceDetailContent(
        state = uiState,
        onEditClick = {
            navController.navigate("deviceRename/${viewModel.deviceId}/${Uri.encode(uiState.headerInfo.name ?: "")}")
        },
        onShareClick = { _, _ -> showShareSheet(true) },
        onActiveAlarmClick = { navController.navigate("alarm-graph") },
        onLocatingClick = viewModel::stopLocating,
        onQuietClick = { navController.navigate("quiet-graph") },
        onWindingDownClick = { navController.navigate("quiet-graph") },
        onEditMusicClick = viewModel::onPlaybackControl,
        onVolumeChange = viewModel::setVolume,
        onVolumeActionClick = { showVolumeSheet(true) },
        onSourceClick = viewModel::setAudioSource,
        onEditSourceClick = { navController.navigate("audioSource/${uiState.source.infoName}") },
        onEditLoudnessClick = viewModel::setLoudness,
        onEditBalanceClick = viewModel::setBalance,
        onCustomPresetsClick = { showEqPresetDialog(true) },
        onEqConfigEnableClick = { viewModel.setEqualizerEnabled(!uiState.equalizerEnabled) },
        // The equalizer card's preset button opens the presets dialog and its first button saves
        // the gains (DeviceDetailContent's slots: the dialog's StateAction, then onSavePreset).
        onEqConfigEditPresetsClick = { viewModel.saveCustomPreset(uiState.activePreset) },
        onRestoreGain = { showEqPresetDialog(true) },
        onRestoreGainConfirm = { viewModel.applyEqualizer(true) },
        // A band's new gain shows at once; letting go of the band applies the equalizer.
        onAdjustGainClick = { index, gain ->
            viewModel._uiState.update { state ->
                state.copy(gains = state.gains.mapIndexed { i, band -> if (i == index) band.copy(value = gain) else band }.toImmutableList())
            }
        },
        onChannelsClick = { showChannel = true },
        onSubAudioClick = { showSubwoofer = true },
        onSubAudioInputChange = { },
        onEditEqProfileClick = viewModel::setEqualizerProfile,
        onPresetStrengthChange = { },
        onDolbyAtmosClick = { },
        onLedBrightnessChange = viewModel::setLedBrightness,
        onScreenBrightnessChange = viewModel::setScreenBrightness,
        onPersistentDashboardChange = { persistent, _ -> viewModel.setPersistentDashboard(persistent) },
        // Positional in DeviceStateSection (SettingsEventHandler kind 1's slots): locate, restart
        // (confirmed), update, forget (confirmed).
        onLocateClick = viewModel::locateDevice,
        onRestartClick = viewModel::restartDevice,
        onUpdateClick = { navController.navigate("updates") },
        onForgetClick = viewModel::forgetAmpDevice,
    )
    // The channel sheet (com.bumptech.glide.e.a over AudioChannelContent's rows, ActionDispatcher
    // kind 23): a picked channel goes to the speaker, shows at once and closes the sheet. It needs
    // a channel; with none, nothing is shown.
    if (showChannel) uiState.channel?.let { channel ->
        UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = { showChannel = false }) {
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text(text = stringResource(R.string.back_title_audio_channel), style = UiTheme.typography.body.medium, color = UiTheme.colors.text.primary)
                UiContentCard(modifier = Modifier.fillMaxWidth()) {
                    UiColumnWithDividers {
                        // There is one row per AudioChannel entry, and the row equal to the
                        // current channel is shown as selected.
                        for (option in AudioChannel.entries) {
                            OptionRow(stringResource(option.textRes), channel == option) {
                                // The channel is sent as its ordinal. The call is launched in
                                // viewModelScope, so it keeps running after the sheet closes, and
                                // runCatching keeps an exception from reaching that scope.
                                viewModel.viewModelScope.launch {
                                    runCatching { viewModel.repositoryProvider.get().setAudioChannel(viewModel.deviceId, option.ordinal) }
                                }
                                // The local device copy takes the picked channel before
                                // refreshUiState rebuilds the state from it. Refreshing first
                                // would show the old channel.
                                viewModel.ampDevice = viewModel.ampDevice.copy(info = viewModel.ampDevice.info.copy(channels = option))
                                viewModel.refreshUiState()
                                // Clearing the flag removes the sheet on the next recomposition.
                                showChannel = false
                            }
                        }
                    }
                }
                Spacer(Modifier.height(36.dp))
            }
        }
    }
    // The subwoofer sheet (SharedUtils.renderSubAudioSheet over AudioDetailScreen's three cards,
    // UiSectionContent kinds 11-13): crossover and level (DeviceDetailInvoker kinds 2 and 3) and
    // the phase (LambdaDispatcher2 kind 5). It needs the subwoofer flag and the loaded sub-audio.
    if (showSubwoofer && uiState.device?.info?.subwoofer == true) uiState.subAudio?.let { subAudio ->
        UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = { showSubwoofer = false }) {
            // The crossover slider covers 45 to 200 and the level slider -10 to 10. Each passes
            // the slider's immediate flag on to updateSubAudio.
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(text = stringResource(R.string.audio_settings_title), style = UiTheme.typography.body.medium, color = UiTheme.colors.text.primary)
                UiContentCard {
                    SubAudioSlider(stringResource(2131886440), subAudio.crossover, 45f..200f) { value, immediate ->
                        viewModel.updateSubAudio(crossover = value, immediate = immediate)
                    }
                }
                UiContentCard {
                    SubAudioSlider(stringResource(2131886442), subAudio.level, -10f..10f) { value, immediate ->
                        viewModel.updateSubAudio(level = value, immediate = immediate)
                    }
                }
                UiContentCard(title = stringResource(R.string.audio_settings_extra_section)) {
                    UiColumnWithDividers {
                        // Only 0 and 180 are offered, labelled with a degree sign, for example
                        // "180°". A pick goes to updateSubAudio without an immediate flag.
                        for (phase in listOf(0, 180)) {
                            OptionRow("$phase\u00b0", subAudio.phase == phase) { viewModel.updateSubAudio(phase = phase) }
                        }
                    }
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/** A titled slider over [range] whose value goes out while dragged (false) and once more when let go (true). */
@Composable
private fun SubAudioSlider(title: String, value: Int, range: ClosedFloatingPointRange<Float>, onChange: (Int, Boolean) -> Unit) {
    // The remember is keyed on value, so a new value from the state resets the held integer.
    val current = remember(value) { mutableIntStateOf(value) }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = "$title: $value", style = UiTheme.typography.body.medium, color = UiTheme.colors.text.primary)
        // A drag rounds to the nearest integer, so 72.6 becomes 73, and reports it with false. On
        // release, the last rounded value goes out again with true. The thumb shows the value
        // passed in, not the held one.
        Slider(
            value = value.toFloat(),
            onValueChange = { current.intValue = it.roundToInt(); onChange(current.intValue, false) },
            onValueChangeFinished = { onChange(current.intValue, true) },
            valueRange = range,
        )
    }
}

/** The dashboard card: screen and LED brightness sliders (sent when let go). */
@Composable
fun BrightnessSliders(
    screenBrightness: Int,
    ledBrightness: Int,
    ledColor: Color,
    onAction: (Int) -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onPersistentDashboardChange: (Boolean, Boolean) -> Unit,
    onMenuClick: () -> Unit,
    isControlAllowed: Boolean,
    persistentDashboard: Boolean,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Both brightness sliders run 0 to 100 and are enabled only while isControlAllowed is
        // true.
        LabeledSlider(stringResource(R.string.label_dashboard), screenBrightness, isControlAllowed, onScreenBrightnessChange)
        LabeledSlider("LED", ledBrightness, isControlAllowed, onLedBrightnessChange)
    }
    // A toggle change always goes out with true, that is, at once.
    UiSettingsToggleItem(
        title = stringResource(R.string.label_dashboard),
        checked = persistentDashboard,
        onCheckedChange = { onPersistentDashboardChange(it, true) },
        onClick = null,
        enabled = isControlAllowed,
    )
}

/** A 0..100 slider whose value goes out while dragged (false) and once more when let go (true). */
@Composable
private fun LabeledSlider(title: String, value: Int, enabled: Boolean, onChange: (Int, Boolean) -> Unit) {
    // The held value starts from the first value and keeps the last dragged integer for the
    // release call.
    val current = remember { mutableIntStateOf(value) }
    // The label shows the value passed in with a percent sign, for example "LED: 40%".
    Text(text = "$title: $value%", style = UiTheme.typography.body.medium, color = UiTheme.colors.text.primary)
    // toInt truncates instead of rounding, so a drag to 39.9 reports 39.
    Slider(
        value = value.toFloat(),
        onValueChange = { current.intValue = it.toInt(); onChange(current.intValue, false) },
        onValueChangeFinished = { onChange(current.intValue, true) },
        valueRange = 0f..100f,
        enabled = enabled,
    )
}

/** What each audio source is (the help the section header opens). */
@Composable
fun AudioSourceHelpDialog(onDismiss: () -> Unit) {
    // The OK button and a tap outside both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(R.string.settings_title_audio_source)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.unassigned_streaming_desc))
                Text(stringResource(R.string.unassigned_input_desc))
            }
        },
    )
}

/** The volume sheet: the speaker's volume and, while a limit is set, the limit (both 0..100). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheet(
    volume: Device2,
    onVolumeChange: (Int, Boolean) -> Unit,
    onVolumeLimitChange: (Int, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away or tapping outside it calls onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            // The name shows empty when it is null. The limit slider appears only while a limit is
            // set, and both sliders follow volume.enabled.
            LabeledSlider(volume.name ?: "", volume.value, volume.enabled, onVolumeChange)
            volume.limit?.let { LabeledSlider("Limit", it, volume.enabled, onVolumeLimitChange) }
        }
    }
}

/** The audio settings card (SettingsCardContent case 1): balance -15..15, channel and subwoofer rows. */
@Composable
fun AudioSettingsCard(
    state: DeviceDetailUiState,
    onBalanceChange: (Int) -> Unit,
    onSubAudioClick: () -> Unit,
    onChannelsClick: () -> Unit,
) {
    // The balance slider has no release callback, so every change is reported. toInt truncates
    // toward zero: 3.7 gives 3 and -3.7 gives -3.
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = stringResource(2131886309), style = UiTheme.typography.body.medium, color = UiTheme.colors.text.primary)
        Slider(
            value = state.balance.toFloat(),
            onValueChange = { onBalanceChange(it.toInt()) },
            valueRange = -15f..15f,
        )
    }
    // The channel row appears only once a channel is known, with that channel's text as its
    // subtitle.
    state.channel?.let { channel ->
        SettingsItem(text = stringResource(2131886314), subtitle = stringResource(channel.textRes), onClick = onChannelsClick)
    }
    // The row needs subwoofer to be true; a null device or null info hides it. The same check
    // gates the subwoofer sheet in DeviceDetailScreenContent.
    if (state.device?.info?.subwoofer == true) {
        SettingsItem(text = stringResource(2131886439), onClick = onSubAudioClick)
    }
}
