/*
 * Builds the Compose device detail screen. DeviceDetailScreen collects the view model's state and
 * forwards its one-shot events. It also owns the flags that open the volume sheet, preset picker
 * and EQ preset dialog, and hands setters for them to DeviceDetailScreenContent.
 * DeviceDetailContent turns a DeviceDetailUiState into a scrolling column of sections and reports
 * each interaction through callbacks. Whether the status is controllable decides which sections
 * appear. The warning cards, section composables and action buttons below are the building blocks,
 * and the two buttons share colour rules through rememberButtonColors.
 */
package app.audio3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.SnackbarParams
import app.alarm.settings.ActiveAlarm
import app.alarm.settings.Locating
import app.alarm.settings.QuietHour
import app.alarm.settings.WindingDown
import app.audio2.AudioStream
import app.audio2.NowPlayingControls.MusicControlPanel
import app.audio4.ItemList
import model.DeviceModel
import content.description.CommonString as MenuLabel
import app.nav.graph.AppLocals.LocalAlarmDialogController
import app.equalizer.ui.EqPresetDialog
import app.equalizer.ui.PresetSheet
import app.keys.observeFlow
import logging.AppLogger
import app.nav.graph.AppLocals.LocalNavController
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import signal.SignalStrength
import app.ui.card.ContentCard
import app.ui.card.DeviceInformation
import app.ui.card.CardLambda
import app.ui.card.UpdateNotificationButton
import app.ui.card.ResendCountdown
import app.ui.devices.SectionHeader
import app.ui.screens.AppScaffold
import com.ui.core.ui.component.settings.UiSettingsCard
import app.volume.Device as VolumeState
import app.volume.DeviceVolumeRow
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.collections.immutable.toImmutableList
import ui.component.list.UiContentCard

/**
 * Sample state used for previews.
 */
val PreviewUiState = DeviceDetailUiState(
    status = DeviceStateType.DEVICE_STATE_TYPE_ONLINE,
    headerInfo = DeviceHeaderInfoData(
        signalStrength = SignalStrength.POOR,
        model = DeviceModel.UPL_AMP_B
    ),
    audioStream = AudioStream(
        title = "I'm a long long long long song title",
        artist = "I'm a pop artist",
        album = "Just a very cool album",
        length = 241,
        current = 32,
        streamingDeviceId = "00:00:5E:00:53:01",
        isStreamPlaying = false
    ),
    volume = VolumeState("00:00:5E:00:53:01", 44, 25, "Title", true)
)

/**
 * Main screen composable for Device Detail
 */
@Composable
fun DeviceDetailScreen(
    updateAudioSource: AudioSource? = null,
    viewModel: DeviceDetailViewModel = hiltViewModel(),
    actionDispatcher: (SnackbarParams) -> Unit,
    navigationAction: NavigationAction,
    onNavEvent: NavEventHandler
) {
    // The context and nav controller come from composition locals. The nav controller is also
    // given to the event handler, so view-model events can navigate.
    val context = LocalContext.current
    val navController = LocalNavController.current
    // collectAsState turns the view model's state flow into Compose state. Each new
    // DeviceDetailUiState recomposes this function, including the sheets below that read uiState
    // directly.
    val uiState by viewModel.readOnlyUiState.collectAsState()
    val dialogController = LocalAlarmDialogController.current

    // remember keeps these flags across recompositions but not after the screen leaves
    // composition, so an open sheet comes back closed in that case. Content callbacks set the
    // flags to true, and the dismiss callbacks below set them back to false.
    var showEditSheet by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    var showPresetPicker by remember { mutableStateOf(false) }
    var showEqPresetDialog by remember { mutableStateOf(false) }
    var showVolumeBottomSheet by remember { mutableStateOf(false) }

    // This runs only when updateAudioSource changes, so setAudioSource gets each non-null value
    // once rather than on every recomposition.
    LaunchedEffect(updateAudioSource) {
        // A null source means nothing was requested, so nothing is logged or sent to the view
        // model.
        updateAudioSource?.let {
            AppLogger.log("DeviceDetailScreen: updateAudioSource=$it")
            viewModel.setAudioSource(it)
        }
    }

    // Each event from eventFlow goes to handleDeviceDetailEvent along with the snackbar and
    // navigation sinks. The trailing lambda is the only place in this function that opens
    // PresetSheet, so the picker is driven by an event, not by a direct click in the content.
    observeFlow(viewModel.eventFlow, null) { event ->
        handleDeviceDetailEvent(event, navController, actionDispatcher, navigationAction, onNavEvent) {
            showPresetPicker = true
        }
    }

    // The content receives setter lambdas rather than the flags, so it can open sheets while this
    // function keeps ownership of their state. The setters are positional: volume sheet, EQ preset
    // dialog, edit sheet, then share sheet, and swapping them would open the wrong sheet.
    AppScaffold(
        topBar = { TopAppBarContent(navController) },
        content = {
            DeviceDetailScreenContent(
                viewModel,
                uiState,
                dialogController,
                context,
                navController,
                { showVolumeBottomSheet = it },
                { showEqPresetDialog = it },
                { showEditSheet = it },
                { showShareSheet = it })
        }
    )

    // The dialog the controller holds is drawn by the root's AlarmDialogHost (MainScreenContent).

    if (showVolumeBottomSheet) {
        // If volume is null the flag stays true but nothing is drawn. The sheet then appears once
        // a volume arrives, unless it was dismissed or the effect below cleared it first.
        uiState.volume?.let {
            ShowBottomSheet(
                volume = it,
                onVolumeChange = viewModel::updateVolume,
                onVolumeLimitChange = viewModel::setVolumeLimit,
                onDismiss = { showVolumeBottomSheet = false })
        }
    }

    // Keyed on displayVolumeSlider, so it runs only when that value changes. When state stops
    // offering the slider, an open sheet is closed so it cannot outlive the row that opened it. A
    // true value leaves the flag as it is and never reopens the sheet.
    LaunchedEffect(uiState.displayVolumeSlider) {
        if (!uiState.displayVolumeSlider) {
            showVolumeBottomSheet = false
        }
    }

    if (showPresetPicker) {
        // The three callbacks are positional: save the active preset as custom, select a preset,
        // and dismiss. Each one closes the picker after it acts.
        PresetSheet(
            uiState.presets,
            {
                // uiState is read when the user clicks, so the preset saved is the one active at
                // that moment, not at the time the sheet opened.
                viewModel.saveCustomPreset(uiState.activePreset)
                showPresetPicker = false
            },
            { preset ->
                viewModel.selectPreset(preset)
                showPresetPicker = false
            },
            { showPresetPicker = false }
        )
    }

    // Only onDismiss clears showEqPresetDialog here. A row's pick, rename and delete go straight
    // to the view model.
    if (showEqPresetDialog) {
        // Every row action goes through the single handleAction entry point, so the dialog needs
        // no separate callback per action.
        EqPresetDialog(
            presets = uiState.presets,
            preset = uiState.activePreset,
            actions = viewModel::handleAction,
            onDismissDialog = { showEqPresetDialog = false })
    }
}

/**
 * Stateless apart from scroll position: every value comes from state and every interaction leaves
 * through a callback, which lets PreviewUiState drive it. The four trailing operation callbacks
 * default to no-ops, so callers may leave them out.
 */
@Composable
fun DeviceDetailContent(
    state: DeviceDetailUiState,
    onEditClick: () -> Unit,
    onShareClick: (String, String?) -> Unit,
    onActiveAlarmClick: () -> Unit,
    onLocatingClick: () -> Unit,
    onQuietClick: () -> Unit,
    onWindingDownClick: () -> Unit,
    onEditMusicClick: (Any) -> Unit,
    onVolumeChange: (Int, Boolean) -> Unit,
    onVolumeActionClick: () -> Unit,
    onSourceClick: (AudioSource) -> Unit,
    onEditSourceClick: () -> Unit,
    onEditLoudnessClick: (Boolean) -> Unit,
    onEditBalanceClick: (Int) -> Unit,
    onCustomPresetsClick: () -> Unit,
    onEqConfigEnableClick: () -> Unit,
    onEqConfigEditPresetsClick: () -> Unit,
    onRestoreGain: (Boolean) -> Unit,
    onRestoreGainConfirm: () -> Unit,
    onAdjustGainClick: (Int, Float) -> Unit,
    onChannelsClick: () -> Unit,
    onSubAudioClick: () -> Unit,
    onSubAudioInputChange: (Int) -> Unit,
    onEditEqProfileClick: (EqualizerProfile) -> Unit,
    onPresetStrengthChange: (Int) -> Unit,
    onDolbyAtmosClick: () -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onPersistentDashboardChange: (Boolean, Boolean) -> Unit,
    onLocateClick: () -> Unit = { },
    onRestartClick: () -> Unit = { },
    onUpdateClick: () -> Unit = { },
    onForgetClick: () -> Unit = { }
) {
    // Remembered so the scroll offset survives recomposition when state updates arrive.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Device header; edit and share are only offered for controllable devices
        val canControl = state.status.isControllable()
        // A null onClick leaves the header without an edit action. The share action ignores its
        // first argument, and a missing name is sent as empty text together with linkedSSID.
        DeviceHeader(
            headerInfo = state.headerInfo,
            onClick = if (canControl) onEditClick else null,
            action = { _, info -> if (canControl) onShareClick(info.name ?: "", info.linkedSSID) }
        )

        // Content container
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Update available notification
            state.device?.info?.newFirmwareVersion
                ?.takeIf { state.device?.info?.upgradeStatus == UpgradeStatus.AVAILABLE }
                ?.let { UpdateNotificationButton(onUpdateClick) }

            // At most one activity card is shown, and the order of the branches decides which one
            // wins. Alarm beats quiet hour, which beats winding down, which beats locating. For
            // example, with both activeAlarm and activeQuiet set, the card shows ActiveAlarm.
            val currentDeviceState = when {
                state.activeAlarm != null -> ActiveAlarm(state.activeAlarm)
                state.activeQuiet != null -> QuietHour(state.activeQuiet)
                state.isWindingDown -> WindingDown
                state.status.isLocating() -> Locating
                else -> null
            }
            // The else branch maps any other activity subtype to a no-op click, so the card still
            // renders.
            currentDeviceState?.let { activity ->
                val onClick = when (activity) {
                    is ActiveAlarm -> onActiveAlarmClick
                    is QuietHour -> onQuietClick
                    is WindingDown -> onWindingDownClick
                    is Locating -> onLocatingClick
                    else -> { {} }
                }
                ContentCard(Modifier, activity, onClick)
            }
            // The poor-signal warning does not depend on canControl, so it also shows for devices
            // that cannot be controlled.
            if (state.headerInfo.signalStrength == SignalStrength.POOR) {
                PoorSignalWarning()
            }

            // Overheat
            val overheat = state.device?.info?.overheat

            // overheat is nullable: only an explicit true shows the warning, and null is treated
            // like false. The warning also needs a controllable device.
            if (canControl && overheat == true) {
                OverheatWarning()
            }

            // Firmware update in progress
            if (state.status == DeviceStateType.DEVICE_STATE_TYPE_UPDATING) {
                // While the device is updating, the countdown card appears only once
                // updateStartTime is known. Until then this slot stays empty.
                state.updateStartTime?.let {
                    UiContentCard {
                        ResendCountdown(CardLambda.CARD, it)
                    }
                }
            }
            // Now playing, hidden while an alarm is active
            state.audioStream?.takeIf { canControl && state.activeAlarm == null }
                ?.let { MusicControlPanel(Modifier, it, onEditMusicClick) }

            // Volume Control
            state.volume?.takeIf { state.displayVolumeSlider }?.let {
                // The volume state carries no limit warning, so the row gets no menu icon.
                DeviceVolumeRow(
                    device = it,
                    setDeviceVolume = { _, volume -> onVolumeChange(volume, false) },
                    onActionClick = onVolumeActionClick
                )
            }

            // Controllable devices get the full set of sections below. Any other device gets only
            // the basic information card, and even that is shown only when deviceInfo is present.
            if (canControl) {
                AudioSourceSection(
                    selectedSource = state.source,
                    broadcastingMode = state.groupBroadcastingMode,
                    onSourceClick = onSourceClick,
                    onClick = onEditSourceClick
                )

                EqualizerSection(
                    state = state,
                    onEditLoudnessClick = onEditLoudnessClick,
                    onEditBalanceClick = onEditBalanceClick,
                    onCustomPresetsClick = onCustomPresetsClick,
                    onEqConfigEditPresetsClick = onEqConfigEditPresetsClick,
                    onEqConfigEnableClick = onEqConfigEnableClick,
                    onRestoreGain = onRestoreGain,
                    onRestoreGainConfirm = onRestoreGainConfirm,
                    onAdjustGainClick = onAdjustGainClick,
                    onChannelsClick = onChannelsClick,
                    onSubAudioClick = onSubAudioClick,
                    onSubAudioInputChange = onSubAudioInputChange,
                    onEditEqProfileClick = onEditEqProfileClick
                )

                // The arguments are positional and are renamed inside DashboardSection.
                // onPresetStrengthChange becomes onAction, onDolbyAtmosClick becomes onMenuClick,
                // and isGroupSynchronize becomes isControlAllowed.
                DashboardSection(
                    state.persistentDashboard,
                    state.screenBrightness,
                    state.ledBrightness,
                    state.ledColor,
                    state.isGroupSynchronize,
                    onPresetStrengthChange,
                    onDolbyAtmosClick,
                    onLedBrightnessChange,
                    onScreenBrightnessChange,
                    onPersistentDashboardChange
                )

                val deviceState = state.status
                // The device status and its available operations decide which of locate, restart,
                // update and forget the section offers.
                DeviceStateSection(
                    deviceState,
                    state.operations,
                    onLocateClick,
                    onRestartClick,
                    onUpdateClick,
                    onForgetClick
                )

                // The firmware and MAC footer is drawn last, so it sits at the bottom of the
                // scroll, and only for controllable devices.
                FirmwareInfoRow(state)
            } else {
                // deviceInfo is optional here, so a device that cannot be controlled and has no
                // info shows nothing in this branch.
                state.deviceInfo?.let {
                    DeviceInformation(it)
                }
            }
        }
    }
}

@Composable
fun FirmwareInfoRow(state: DeviceDetailUiState) {
    // The label and version sit on the left and the MAC address on the right. With no deviceInfo,
    // the label still shows, followed by a blank version, and the MAC text is empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val versionText = "${stringResource(R.string.title_device_firmware_version)} ${state.deviceInfo?.firmwareVersion ?: ""}"
        Text(text = versionText,
            color = UiTheme.colors.text.secondary,
            style = UiTheme.typography.body.small)
        // The weighted spacer takes up the leftover width, which pushes the MAC text to the right
        // edge.
        Spacer(Modifier.weight(1f))
        Text(text = state.deviceInfo?.macAddress ?: "",
            color = UiTheme.colors.text.secondary,
            style = UiTheme.typography.body.small)
    }
}

@Composable
fun OverheatWarning() {
    UiSettingsCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the warning text beside it.
            Icon(painterResource(R.drawable.warning_24px), contentDescription = null)
            Text(text = stringResource(R.string.status_overheated))
        }
    }
}

@Composable
fun PoorSignalWarning() {
    UiSettingsCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // As in OverheatWarning, the icon is decorative and the message text carries the
            // meaning.
            Icon(painterResource(R.drawable.signal_cellular_alt_24px), contentDescription = null)
            Text(text = stringResource(R.string.msg_poor_signal_alert))
        }
    }
}

@Composable
fun AudioSourceSection(
    selectedSource: AudioSource,
    broadcastingMode: StreamBroadcastingMode,
    onSourceClick: (AudioSource) -> Unit,
    onClick: () -> Unit,
) {
    // The help dialog flag belongs to this section alone. Tapping the section title sets it, and
    // the dialog's dismiss callback clears it.
    var showSourceInfo by remember { mutableStateOf(false) }
    // Every AudioSource entry is offered, in enum declaration order. The list is rebuilt on each
    // recomposition.
    val sources = AudioSource.entries.toImmutableList()

    Column {
        SectionHeader(
            title = stringResource(R.string.settings_title_audio_source),
            onTitleClick = { showSourceInfo = true }
        )
        // BoxWithConstraints exposes the available width and height to the row content, so the row
        // can lay out its sources to fit.
        BoxWithConstraints {
            AudioSourceRowContent(sources, broadcastingMode, selectedSource, onSourceClick, onClick)
        }
    }
    // The dialog is declared outside the Column, so it does not take up space in the section
    // layout.
    if (showSourceInfo) {
        AudioSourceHelpDialog { showSourceInfo = false }
    }
}

@Composable
fun DashboardSection(
    persistentDashboard: Boolean,
    screenBrightness: Int,
    ledBrightness: Int,
    ledColor: Color,
    isControlAllowed: Boolean,
    onAction: (Int) -> Unit,
    onMenuClick: () -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onPersistentDashboardChange: (Boolean, Boolean) -> Unit
) {

    Column {
        SectionHeader(title = stringResource(R.string.label_dashboard))
        UiContentCard {
            // The arguments are positional, and their order here differs from DashboardSection's
            // own parameter order. Changing either list means checking that each value still lands
            // in the right slot.
            BrightnessSliders(
                screenBrightness,
                ledBrightness,
                ledColor,
                onAction,
                onLedBrightnessChange,
                onScreenBrightnessChange,
                onPersistentDashboardChange,
                onMenuClick,
                isControlAllowed,
                persistentDashboard
            )
        }
    }
}

@Composable
fun EqualizerSection(
    state: DeviceDetailUiState,
    onEditLoudnessClick: (Boolean) -> Unit,
    onEditBalanceClick: (Int) -> Unit,
    onCustomPresetsClick: () -> Unit,
    onEqConfigEditPresetsClick: () -> Unit,
    onEqConfigEnableClick: () -> Unit,
    onRestoreGain: (Boolean) -> Unit,
    onRestoreGainConfirm: () -> Unit,
    onAdjustGainClick: (Int, Float) -> Unit,
    onChannelsClick: () -> Unit,
    onSubAudioClick: () -> Unit,
    onSubAudioInputChange: (Int) -> Unit,
    onEditEqProfileClick: (EqualizerProfile) -> Unit,
) {
    val equalizerEnabled = state.equalizerEnabled
    // The equalizer card's controls are drawn at full opacity when the equalizer is enabled and at
    // 0.3 when it is off.
    val alpha = if (equalizerEnabled) 1f else 0.3f

    Column {
        SectionHeader(title = stringResource(R.string.label_audio_equalizer))

        UiSettingsCard(Modifier.fillMaxWidth()) {
            // The arguments are positional. The enable toggle is wrapped in a lambda, restore-gain
            // always calls onRestoreGain(true), and the next two slots both end in
            // onRestoreGainConfirm, one of them dropping its argument.
            EqualizerCardContent(
                state,
                { onEqConfigEnableClick() },
                equalizerEnabled,
                onEditLoudnessClick,
                { },
                alpha,
                onCustomPresetsClick,
                onEqConfigEditPresetsClick,
                { onRestoreGain(true) },
                { _ -> onRestoreGainConfirm() },
                onRestoreGainConfirm,
                onEditEqProfileClick,
                onAdjustGainClick
            )
        }

        SectionHeader(title = stringResource(R.string.label_audio_settings))

        // A second header and card sit under the equalizer card and carry the balance, channel and
        // subwoofer settings.
        UiSettingsCard(Modifier.fillMaxWidth()) {
            // SettingsCardContent case 1: balance, channel and subwoofer.
            AudioSettingsCard(
                state,
                onEditBalanceClick,
                onSubAudioClick,
                onChannelsClick
            )
        }
    }
}

@Composable
fun FeaturedActionColumnButton(
    modifier: Modifier,
    icon: CommonIcon,
    label: MenuLabel,
    enabled: Boolean,
    selected: Boolean,
    colors: ButtonColors = rememberButtonColors(selected),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = ButtonDefaults.ContentPadding.calculateTopPadding()
    ),
    cornerRadius: Dp = 12.dp,
    onClick: () -> Unit,
    onDisabledClick: () -> Unit
) {
    val themeColors = UiTheme.colors
    // The colour is recomputed only when the theme colours or the selection change. It is white
    // when selected and primary text otherwise.
    val contentColor = remember(themeColors, selected) {
        if (selected) Color.White else themeColors.text.primary
    }

    // The Box stacks the overlay on top of the button. The overlay reuses the same modifier, so it
    // takes the same size as the button.
    Box {
        // A disabled Button ignores taps, so when enabled is false only the overlay's clickable
        // reaches onDisabledClick.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(cornerRadius),
            colors = colors,
            contentPadding = contentPadding
        ) {
            ActionButtonContent(icon, contentColor, label, selected)
        }
        // Disabled buttons get a translucent overlay with a lock badge that still reacts to taps
        if (!enabled) {
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Color.White.copy(alpha = 0.3f))
                    .clickable { onDisabledClick() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_streaming_off),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Same content and colour logic as FeaturedActionColumnButton, but with no disabled overlay.
 * Colours and corner radius have no defaults and must be passed in.
 */
@Composable
fun ActionColumnButton(
    modifier: Modifier,
    icon: CommonIcon,
    label: MenuLabel,
    enabled: Boolean,
    selected: Boolean,
    colors: ButtonColors,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = ButtonDefaults.ContentPadding.calculateTopPadding()
    ),
    cornerRadius: Dp,
    onClick: () -> Unit
) {
    val themeColors = UiTheme.colors
    val contentColor = remember(themeColors, selected) {
        if (selected) Color.White else themeColors.text.primary
    }

    Box {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(cornerRadius),
            colors = colors,
            contentPadding = contentPadding
        ) {
            ActionButtonContent(icon, contentColor, label, selected)
        }
    }
}

/**
 * When selected, the button uses the weak brand colour as the container and the base brand colour
 * as the content. Otherwise it uses containerColor and primary text. The disabled colours equal
 * the enabled ones, so a disabled button looks the same as an enabled one, and
 * FeaturedActionColumnButton relies on its overlay to show that state.
 */
@Composable
fun rememberButtonColors(
    selected: Boolean,
    containerColor: Color = UiTheme.colors.surfaces.layers.card
): ButtonColors {
    val themeColors = UiTheme.colors
    // Keyed on the theme colours, selection and container colour, so a new ButtonColors is built
    // only when one of these changes.
    return remember(themeColors, selected, containerColor) {
        val container = if (selected) themeColors.accents.brand.weak else containerColor
        val content = if (selected) themeColors.accents.brand.base else themeColors.text.primary
        ButtonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = container,
            disabledContentColor = content
        )
    }
}
