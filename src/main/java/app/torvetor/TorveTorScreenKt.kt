/*
 * Builds the group overview screen in Compose. TorveTorScreen collects the view model's UI state
 * and hands it, together with view-model and navigation callbacks, to the stateless
 * GroupScreenContent. GroupScreenContent stacks these sections in one scrolling column: the
 * header, the playback panel, the group volume row, the device list, the broadcast mode selector,
 * the settings and the operations card. A local flag shows a device-volume sheet over that column.
 * Deleting the group goes through a confirmation dialog; when the view model later emits
 * NavigateUpEvent, the screen leaves the page.
 */
package app.torvetor

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.audio2.NowPlayingControls.MusicControlPanel
import app.audio3.DialogActionHandler
import app.audio3.StatusChip
import app.console.tasks.NavigateUpEvent
import app.broadcast.ModeSelector
import app.device.menu.DeleteGroup
import app.device.menu.DeviceMenuItem
import app.factory.CommonIconContent
import app.groups.SetBroadcastingModeAction
import app.groups.TorveTorFlowCollector
import app.keys.observeFlow
import app.nav.graph.AppLocals.LocalAlarmDialogController
import app.nav.graph.AppLocals.LocalNavController
import app.ui.devices.SectionHeader
import app.ui.screens.AppScaffold
import app.volume.GroupVolumeInfo
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import model.DeviceModel
import ui.component.list.UiContentCard
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.icons.IconSet

// Preview data for the group overview screen.
private val initialised = run {
    val previewColor = Color.Magenta
    val deviceModel = DeviceModel.UPL_AMP_B
    val deviceItems = persistentListOf(
            StateDeviceItemData("12345", "Device 1", deviceModel, "00:00:00:00:00:00",
                "", deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_ONLINE),
            StateDeviceItemData("12345", "Device 2", deviceModel, "00:00:00:00:00:00",
                "", deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_REBOOTING),
    )
    val broadcastingMode = StreamBroadcastingMode.DEFAULT
}

/**
 * Renders the overview screen displaying information about the group.
 */
@Suppress("LongParameterList")
@Composable
fun GroupScreenContent(
    state: TorveTorScreenUiState,
    onBackClick: () -> Unit,
    onPlaybackControl: (Any) -> Unit,
    onGroupVolumeChange: (Int, Boolean) -> Unit,
    onDeviceVolumeChange: (String, Int, Boolean) -> Unit,
    onStopAlarmClick: (String, String) -> Unit,
    onStopLocateClick: (String) -> Unit,
    onAddDevicesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDeviceClick: (StateDeviceItemData) -> Unit,
    onBroadcastingModeChange: (StreamBroadcastingMode) -> Unit,
    onSynchronizeChanged: (Boolean) -> Unit,
    onPersistentChanged: (Boolean) -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onGroupColorChange: (Color, Boolean) -> Unit,
    onOperationClick: (DeviceMenuItem) -> Unit,
    onOperationInfoClick: (DeviceMenuItem) -> Unit,
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // the volume sheet starts closed again after, for example, a rotation.
    var showDeviceVolumes by remember { mutableStateOf(false) }

    // The back arrow in the toolbar calls onBackClick. Everything inside content is drawn under
    // that toolbar.
    AppScaffold(
        topBar = {
            UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onBackClick)
        },
        content = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The order of these calls sets the top-to-bottom order on screen. GroupBanner and
                // GroupIcon draw nothing when their state value is null.
                GroupHeader(state, onSettingsClick)
                GroupBanner(state, onPlaybackControl)
                // The trailing lambda only sets the local flag, which opens DeviceVolumesSheet
                // further down.
                GroupIcon(state, onGroupVolumeChange) { showDeviceVolumes = true }
                Execute(onAddDevicesClick, state, onDeviceClick)
                // The broadcast mode sits below the device list (as InfoScreenContent places it).
                ModeSelector(state.broadcastingMode, onBroadcastingModeChange)
                // A null groupColor falls back to Color.Blue, so the settings always receive a
                // concrete colour.
                SettingsContent(
                    state.screenBrightness,
                    state.ledBrightness,
                    state.synchronizeDevices,
                    state.persistentDashboard,
                    state.groupColor ?: Color.Blue,
                    onSynchronizeChanged,
                    onPersistentChanged,
                    onScreenBrightnessChange,
                    onLedBrightnessChange,
                    onGroupColorChange,
                )
                // filterIsInstance silently drops any management entry that is not a
                // DeviceMenuItem. Only matching entries become chips.
                OperationsCard(
                    operations = state.managementSettings.filterIsInstance<DeviceMenuItem>(),
                    onOperationClick = onOperationClick,
                    onOperationInfoClick = onOperationInfoClick,
                )
            }
            if (showDeviceVolumes) {
                // The sheet is drawn over the screen content. It exists only while
                // showDeviceVolumes is true.
                DeviceVolumesSheet(
                    volumes = state.deviceVolumes?.volumes.orEmpty(),
                    onDeviceVolumeChange = onDeviceVolumeChange,
                    onDismiss = { showDeviceVolumes = false },
                )
            }
        },
    )
}

/**
 * Binds the view model and the navigation host to the stateless GroupScreenContent.
 */
@Composable
fun TorveTorScreen(
    model: TorveTorViewModel,
    onAddDevicesClick: () -> Unit,
    onDeviceClick: (StateDeviceItemData) -> Unit,
) {
    // The state is collected only while the lifecycle is at least STARTED. Reading state.value
    // below subscribes this composable to recomposition on every new UI state.
    val state = model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavController.current
    val dialogHost = LocalAlarmDialogController.current
    val context = LocalContext.current

    // The view model's events: once the group is deleted, its page is left.
    model.events.observeFlow(null) { event -> if (event is NavigateUpEvent) controller.navigateUp() }

    GroupScreenContent(
        state = state.value,
        onBackClick = { controller.navigateUp() },
        onPlaybackControl = model::onPlaybackControl,
        onGroupVolumeChange = model::setGroupVolume,
        onDeviceVolumeChange = model::setDeviceVolume,
        onStopAlarmClick = model::onStopAlarmClicked,
        onStopLocateClick = model::onStopLocateClicked,
        onAddDevicesClick = onAddDevicesClick,
        // The group's settings: its name (the rename destination of this graph).
        onSettingsClick = { controller.navigate("rename/${state.value.groupId}?groupName=${Uri.encode(state.value.groupName.orEmpty())}") },
        onDeviceClick = onDeviceClick,
        onBroadcastingModeChange = { mode -> model.viewModelScope.launch { SetBroadcastingModeAction(model, mode)(this) } },
        onSynchronizeChanged = model::onSynchronizeChanged,
        onPersistentChanged = model::onPersistentChanged,
        onScreenBrightnessChange = model::setScreenBrightness,
        onLedBrightnessChange = model::setLedBrightness,
        onGroupColorChange = model::setGroupColor,
        // The delete-group confirmation; its delete button closes the dialog, then deletes the group.
        onOperationClick = { operation ->
            if (operation is DeleteGroup) dialogHost.showButtonDialog(
                context.getString(R.string.delete_group_confirmation_title, operation.groupName),
                context.getString(R.string.delete_group_confirmation_message),
                `UiButtonPrimary$Type`.ALERT,
                context.getString(R.string.all_context_delete),
                {
                    // The dialog is closed first, and only then is the deletion coroutine launched
                    // in the view model's scope. Navigation away follows later through the
                    // NavigateUpEvent handled above.
                    dialogHost.closeTooltipDialog()
                    model.viewModelScope.launch { TorveTorFlowCollector(model)(this) }
                },
                context.getString(R.string.all_dialog_cancel),
            )
        },
        onOperationInfoClick = DialogActionHandler(dialogHost, context, 1),
    )
}

/**
 * Shows the device section: a header whose title click starts adding devices, then a card with one
 * row per device.
 */
@Suppress("LongParameterList")
@Composable
fun Execute(
    onAddDevicesClick: () -> Unit,
    state: TorveTorScreenUiState,
    onDeviceClick: (StateDeviceItemData) -> Unit,
) {
    Column {
        SectionHeader(
            title = stringResource(2131886536),
            subtitle = stringResource(2131886542),
            onTitleClick = onAddDevicesClick,
        )
        UiContentCard(
            modifier = Modifier.testTag(Tag.Card.custom("group_view_devices_list")),
        ) {
            // Items that are not StateDeviceItemData are skipped. Each remaining item reports
            // itself through onDeviceClick.
            state.deviceItems.filterIsInstance<StateDeviceItemData>().forEach { item ->
                DeviceRow(data = item, onClick = { onDeviceClick(item) })
            }
        }
    }
}

/**
 * Draws one fixed-height device row: the picture, the title and a trailing arrow.
 */
@Composable
fun DeviceRow(
    modifier: Modifier = Modifier,
    data: StateDeviceItemData,
    onClick: (() -> Unit)?,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes the picture decorative for accessibility services. The
        // title text carries the meaning.
        Image(
            painter = painterResource(com.bumptech.glide.d.devicePicture(data.model)),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.CenterVertically),
        )
        Text(
            text = data.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = UiTheme.colors.text.primary,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        CommonIconContent(IconSet.arrowRightMirrored, Modifier.size(24.dp))
    }
}

/**
 * Draws the group name and its device count; tapping anywhere in the block opens the group's
 * settings.
 */
@Composable
fun GroupHeader(
    state: TorveTorScreenUiState,
    onSettingsClick: () -> Unit,
) {
    val title = state.groupName.orEmpty()
    // The count passes deviceItems.size twice: once to pick the plural form and once as the format
    // argument. For example, 3 items picks the form for 3 and prints 3. The count includes every
    // item, even ones the device list would skip.
    val subtitle = pluralStringResource(R.plurals.group_item_device_count, state.deviceItems.size, state.deviceItems.size)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSettingsClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(title, color = UiTheme.colors.text.primary, style = UiTheme.typography.heading.medium)
        Text(subtitle, color = UiTheme.colors.text.secondary, style = UiTheme.typography.body.medium)
    }
}

/**
 * Places one StatusChip per operation inside a card. The chip's two callbacks are the main action
 * and the info action.
 */
@Composable
fun OperationsCard(
    modifier: Modifier = Modifier,
    operations: List<DeviceMenuItem>,
    onOperationClick: (DeviceMenuItem) -> Unit,
    onOperationInfoClick: (DeviceMenuItem) -> Unit,
) {
    UiContentCard(
        modifier = modifier.testTag(Tag.Card.custom(stringResource(2131886414))),
    ) {
        operations.forEach { operation ->
            operation.StatusChip({ onOperationClick(operation) }, { onOperationInfoClick(operation) })
        }
    }
}

/**
 * Shows the playback panel only when the state carries an audio stream. Otherwise nothing takes up
 * space.
 */
@Composable
fun GroupBanner(
    state: TorveTorScreenUiState,
    onPlaybackControl: (Any) -> Unit,
) {
    state.audioStream?.also { stream ->
        MusicControlPanel(Modifier, stream, onPlaybackControl)
    }
}

/**
 * Shows the group volume row only when a group volume is present. onClick is forwarded to the row
 * and is used to open the per-device volume sheet.
 */
@Composable
fun GroupIcon(
    state: TorveTorScreenUiState,
    onGroupVolumeChange: (Int, Boolean) -> Unit,
    onClick: () -> Unit,
) {
    state.groupVolume?.also { groupVolume ->
        GroupVolumeRow(groupVolume, onGroupVolumeChange, onClick)
    }
}

/**
 * Wraps GroupSettings in a titled card. Values and their change callbacks are passed through
 * unchanged, so the view model remains the source of every setting.
 */
@Suppress("LongParameterList")
@Composable
fun SettingsContent(
    screenBrightness: Int,
    ledBrightness: Int,
    synchronize: Boolean,
    persistent: Boolean,
    groupColor: Color,
    onSynchronizeChanged: (Boolean) -> Unit,
    onPersistentChanged: (Boolean) -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onGroupColorChange: (Color, Boolean) -> Unit,
) {
    Column {
        SectionHeader(title = stringResource(2131886664))
        UiContentCard {
            GroupSettings(
                synchronize = synchronize,
                onSynchronizeChanged = onSynchronizeChanged,
                persistent = persistent,
                onPersistentChanged = onPersistentChanged,
                screenBrightness = screenBrightness,
                onScreenBrightnessChange = onScreenBrightnessChange,
                ledBrightness = ledBrightness,
                onLedBrightnessChange = onLedBrightnessChange,
                groupColor = groupColor,
                onGroupColorChange = onGroupColorChange,
            )
        }
    }
}

/**
 * A public top-level compile-time constant with the value zero.
 */
const val DEFAULT_INDEX = 0
