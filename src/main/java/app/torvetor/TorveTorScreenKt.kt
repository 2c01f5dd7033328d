package app.torvetor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio3.AutofillHelper
import app.common.CollectEvents
import app.common.devicesCountText
import app.events.handleTorveTorEvent
import app.audio3.DeviceHeader
import app.header.GroupHeaderImage
import app.header.openGroupSettings
import app.header.showOperationsInfo
import app.navigation.LocalDialogHost
import app.navigation.LocalNavController
import app.navigation.confirmOperation
import app.navigation.showPersistentInfo
import app.navigation.showSynchronizeInfo
import app.operations.DeviceOperation
import app.operations.OperationsList
import app.player.PlaybackControls
import app.preset.Preset
import app.section.SectionHeader
import app.settings.GroupSettings
import app.settings.SettingsCard
import app.stream.StreamService
import app.theme.dimens
import app.ui.screens.AppScaffold
import app.ui.screens.AppTopBar
import app.ui.screens.GroupActionButton
import com.ui.core.ui.component.settings.UiSettingsCard
import app.ui.widget.ContentCard
import app.ui.widget.UiIcon
import app.volume.DeviceVolumesSheet
import app.volume.GroupVolumeRow
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.player.PlaybackControl
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import model.DeviceModel

// Preview data for the group overview screen.
private val initialised = run {
    val previewColor = Color.Magenta
    val service = StreamService.UNKNOWN
    val deviceModel = DeviceModel.UPL_AMP_B
    val deviceItems = AutofillHelper.toImmutableList(
        arrayOf(
            StateDeviceItemData("12345", "Device 1", deviceModel, "00:00:00:00:00:00",
                "", deviceState = DeviceStateType.DEVICE_STATE_TYPE_ONLINE),
            StateDeviceItemData("12345", "Device 2", deviceModel, "00:00:00:00:00:00",
                "", deviceState = DeviceStateType.DEVICE_STATE_TYPE_REBOOTING),
        )
    )
    val broadcastingMode = StreamBroadcastingMode.DEFAULT
    val presets = com.bumptech.glide.e.y(Preset("test_id", ""))
}

/**
 * Renders the overview screen displaying information about the group.
 */
@Suppress("LongParameterList")
@Composable
fun GroupScreenContent(
    state: TorveTorScreenUiState,
    onBackClick: () -> Unit,
    onPlaybackControl: (PlaybackControl) -> Unit,
    onGroupVolumeChange: (Int, Boolean) -> Unit,
    onDeviceVolumeChange: (String, Int, Boolean) -> Unit,
    onStopAlarmClick: (String, String) -> Unit,
    onStopLocateClick: (String) -> Unit,
    onAddDevicesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDeviceClick: (StateDeviceItemData) -> Unit,
    onGroupActionClick: () -> Unit,
    onSynchronizeChanged: (Boolean) -> Unit,
    onSynchronizeInfoClick: () -> Unit,
    onPersistentChanged: (Boolean) -> Unit,
    onPersistentInfoClick: () -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onGroupColorChange: (Color, Boolean) -> Unit,
    onOperationClick: (DeviceOperation) -> Unit,
    onOperationInfoClick: () -> Unit,
) {
    // This is plain remember, not rememberSaveable, so the sheet closes whenever this content
    // leaves composition. It is set to true only by the volume row click and cleared only by the
    // sheet's dismiss.
    var showDeviceVolumes by remember { mutableStateOf(false) }

    AppScaffold(
        topBar = {
            AppTopBar(onBackClick = onBackClick)
        },
        content = {
            Column {
                // The call order here is the top-to-bottom order of the sections on screen.
                GroupHeader(state, onSettingsClick)
                GroupBanner(state, onPlaybackControl)
                // The trailing lambda opens the device volumes sheet. When groupVolume is null no
                // row is shown, so the sheet cannot be opened from here.
                GroupIcon(state, onGroupVolumeChange) { showDeviceVolumes = true }
                Execute(onAddDevicesClick, state, onDeviceClick)
                GroupActionButton(onClick = onGroupActionClick)
                // Arguments are positional, so their order must match the SettingsContent
                // parameter list. Both brightness callbacks share the type (Int, Boolean) -> Unit,
                // and both toggle callbacks share (Boolean) -> Unit, so swapping either pair still
                // compiles but wires the wrong control.
                SettingsContent(
                    state.screenBrightness,
                    state.ledBrightness,
                    state.groupColor,
                    state.synchronize,
                    state.persistent,
                    onSynchronizeChanged,
                    onSynchronizeInfoClick,
                    onPersistentChanged,
                    onPersistentInfoClick,
                    onScreenBrightnessChange,
                    onLedBrightnessChange,
                    onGroupColorChange,
                )
                OperationsCard(
                    operations = state.operations,
                    onOperationClick = onOperationClick,
                    onOperationInfoClick = onOperationInfoClick,
                )
            }
            if (showDeviceVolumes) {
                // The sheet sits outside the Column so it is drawn over the screen content. It
                // exists only while showDeviceVolumes is true.
                DeviceVolumesSheet(
                    devices = state.deviceItems,
                    onDeviceVolumeChange = onDeviceVolumeChange,
                    onStopAlarmClick = onStopAlarmClick,
                    onStopLocateClick = onStopLocateClick,
                    onDismiss = { showDeviceVolumes = false },
                )
            }
        },
    )
}

/**
 * Binds the view model and the navigation and dialog hosts to the stateless GroupScreenContent.
 */
@Composable
fun TorveTorScreen(
    model: TorveTorViewModel,
    onAddDevicesClick: () -> Unit,
    onDeviceClick: (StateDeviceItemData) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // lambdas below read state.value when they run, so opening settings always uses the latest
    // state rather than the state from when the lambda was built.
    val state = model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavController.current
    val rootView = LocalView.current.rootView
    val dialogHost = LocalDialogHost.current
    val context = LocalContext.current

    // Each event from the view model is handled with the current nav controller and root view.
    CollectEvents(model.events, null) { event ->
        handleTorveTorEvent(event, controller, rootView)
    }

    // Reading state.value here recomposes this screen on every UI state change.
    GroupScreenContent(
        state = state.value,
        onBackClick = { controller.navigateUp() },
        onPlaybackControl = model::onPlaybackControl,
        onGroupVolumeChange = model::setGroupVolume,
        onDeviceVolumeChange = model::setDeviceVolume,
        onStopAlarmClick = model::onStopAlarmClicked,
        onStopLocateClick = model::onStopLocateClicked,
        onAddDevicesClick = onAddDevicesClick,
        onSettingsClick = { openGroupSettings(dialogHost, context, controller, state.value) },
        onDeviceClick = onDeviceClick,
        onGroupActionClick = { model.onGroupActionClicked() },
        onSynchronizeChanged = model::onSynchronizeChanged,
        onSynchronizeInfoClick = { showSynchronizeInfo(dialogHost, context) },
        onPersistentChanged = model::onPersistentChanged,
        onPersistentInfoClick = { showPersistentInfo(dialogHost, context) },
        onScreenBrightnessChange = model::setScreenBrightness,
        onLedBrightnessChange = model::setLedBrightness,
        onGroupColorChange = model::setGroupColor,
        onOperationClick = { operation -> confirmOperation(dialogHost, context, model, operation) },
        onOperationInfoClick = { showOperationsInfo(dialogHost, context) },
    )
}

/**
 * Devices section. The header action starts adding devices, and each row reports its own item on
 * click.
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
            actionText = stringResource(2131886542),
            onActionClick = onAddDevicesClick,
        )
        ContentCard(
            tag = Tag.Card.custom("group_view_devices_list"),
        ) {
            // Every device row is composed at once, without keys. Each row's click passes its own
            // item back.
            state.deviceItems.forEach { item ->
                DeviceRow(data = item, onClick = { onDeviceClick(item) })
            }
        }
    }
}

/**
 * One tappable row per device, showing its model image, title and a trailing icon.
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
            .height(dimens().listItemHeight)
            .padding(horizontal = 16.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(com.bumptech.glide.d.u(data.model)),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.CenterVertically),
        )
        // weight(1f) gives the title the remaining width, so the trailing icon stays at the end.
        // Long titles are cut to one line with an ellipsis.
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
        UiIcon()
    }
}

@Composable
fun GroupHeader(
    state: TorveTorScreenUiState,
    onSettingsClick: () -> Unit,
) {
    // A missing group name shows as an empty title rather than failing.
    val title = state.groupName.orEmpty()
    val subtitle = devicesCountText(state.deviceItems.size, state.deviceItems.size)
    DeviceHeader(
        title = title,
        subtitle = subtitle,
        actions = {
            GroupHeaderImage(state)
        },
        isPlaying = state.audioStream?.isStreamPlaying ?: false,
        onClick = onSettingsClick,
    )
}

@Composable
fun OperationsCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    operations: List<DeviceOperation>,
    onOperationClick: (DeviceOperation) -> Unit,
    onOperationInfoClick: () -> Unit,
) {
    // The card tag is taken from a string resource, unlike the literal tag on the devices card.
    ContentCard(
        modifier,
        title,
        tag = Tag.Card.custom(stringResource(2131886414)),
    ) {
        OperationsList(operations, onOperationClick, onOperationInfoClick)
    }
}

@Composable
fun GroupBanner(
    state: TorveTorScreenUiState,
    onPlaybackControl: (PlaybackControl) -> Unit,
) {
    // The whole playback banner is left out when there is no audio stream.
    state.audioStream?.also { stream ->
        UiSettingsCard {
            PlaybackControls(stream, onPlaybackControl)
        }
    }
}

@Composable
fun GroupIcon(
    state: TorveTorScreenUiState,
    onGroupVolumeChange: (Int, Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // The volume row is left out entirely when groupVolume is null.
    state.groupVolume?.also { groupVolume ->
        GroupVolumeRow(groupVolume, onGroupVolumeChange, 2131231221, onClick)
    }
}

@Suppress("LongParameterList")
@Composable
fun SettingsContent(
    screenBrightness: Int,
    ledBrightness: Int,
    groupColor: Color,
    synchronize: Boolean,
    persistent: Boolean,
    onSynchronizeChanged: (Boolean) -> Unit,
    onSynchronizeInfoClick: () -> Unit,
    onPersistentChanged: (Boolean) -> Unit,
    onPersistentInfoClick: () -> Unit,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    onGroupColorChange: (Color, Boolean) -> Unit,
) {
    Column {
        SectionHeader(title = stringResource(2131886664))
        SettingsCard {
            GroupSettings(
                synchronize = synchronize,
                onSynchronizeChanged = onSynchronizeChanged,
                onSynchronizeInfoClick = onSynchronizeInfoClick,
                persistent = persistent,
                onPersistentChanged = onPersistentChanged,
                onPersistentInfoClick = onPersistentInfoClick,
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

const val DEFAULT_INDEX = 0
