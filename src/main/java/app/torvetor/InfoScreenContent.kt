/*
 * Builds the group info screen as one vertically scrolling column: a header first, then a padded
 * content column whose sections are spaced 16dp apart. The sections run in a fixed order: banner,
 * icon, device list, broadcast mode selector, alarm section and operations card, with the group
 * volume block last. Values shown come from uiState, and the many handler parameters are passed
 * straight down to the section that uses them. The shared `expanded` state decides whether the
 * group volume block appears, and it is also wrapped in StateSetter objects that are handed to the
 * icon and to that block.
 */
package app.torvetor

import a8.j_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.alarm.settings.ActionDispatcher
import app.audio3.DeviceRenameAction
import app.audio3.DialogActionHandler
import app.broadcast.ModeSelector
import app.device.DispatchingReference
import app.device.flow.SettingsActionAdapter
import app.equalizer.ui.StateSetter
import app.navigation.DeviceNavigationCallback
import app.nav.graph.PermissionDialogAction
import app.nav.graph.ScreenCallbacks
import app.player.ui.ShowGroupVolumeContent
import app.ui.screens.CardModel
import app.ui.screens.CheckboxConstraint

/**
 * Apart from uiState and `expanded`, no parameter is used here; each is forwarded to a child
 * section. `onNavigate` goes to both GroupIcon and ShowGroupVolumeContent.
 */
@Composable
fun ColumnScope.InfoScreenContent(
    uiState: TorveTorScreenUiState,
    actions: DeviceRenameAction,
    messageSink: j_2,
    onNavigate: DispatchingReference,
    topBarHost: CheckboxConstraint,
    onOpen: DeviceNavigationCallback,

    headerText: CardModel,
    footerItems: ActionDispatcher,

    listener: PermissionDialogAction,
    dialogHost: NavigationCallbacks,
    listItems: PermissionDialogAction,
    onItemTap: DispatchingReference,

    onExport: DispatchingReference,
    onReset: DispatchingReference,

    settingsRepo: ScreenCallbacks,
    preferences: DialogActionHandler,
    theme: SettingsActionAdapter,
    onShare: DispatchingReference,

    sheetState: NavigationCallbacks,
    expanded: MutableState<Boolean>
) {
    // 主内容：首部与内容区位于同一个 Column 中
    // Column 是非 lazy 容器：内容超过可视高度时，verticalScroll 让整个屏幕可滚动。
    Column(
        modifier = Modifier
            // 整体垂直可滚动
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // 1) 首部
        GroupHeader(uiState, actions)

        // 2) 内容区
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 2.1 顶部提示行
            GroupBanner(uiState, messageSink)

            // remember has no keys, so this StateSetter is built on the first composition and
            // reused afterwards. If a different `expanded` instance is passed in later, the
            // remembered object keeps the first one.
            val t = remember { StateSetter(expanded,22) }
            GroupIcon(uiState, onNavigate, t)

            // The device list receives `topBarHost` and `onOpen` alongside uiState.
            GroupDeviceList(topBarHost, uiState, onOpen)

            // ===== 广播模式（位于“设备列表”区块下方）=====
            ModeSelector(
                currentMode = uiState.broadcastingMode,
                dispatcher = headerText
            )

            // 获取分组颜色，如果为空则使用默认颜色
            val groupColorValue = uiState.groupColor ?: Color.Blue

            // Brightness, the synchronize and persistent-dashboard flags and the non-null colour
            // are all read from uiState. The remaining arguments are handlers forwarded unchanged.
            AlarmSection(
                screenBrightness = uiState.screenBrightness,
                ledBrightness = uiState.ledBrightness,
                groupColor = groupColorValue,
                synchronizeDevices = uiState.synchronizeDevices,
                persistentDashboard = uiState.persistentDashboard,
                dispatcher1 = footerItems,
                f = listener,

                dialogHost1 = dialogHost,

                dispatch = listItems,

                onItemTap = onItemTap,
                onExport = onExport,
                onReset = onReset
            )

            // Both brightness arguments are passed as null here. This card gets only the
            // management settings and two handlers.
            OperationsCard(
                screenBrightness = null,
                ledBrightness = null,
                characters = uiState.managementSettings,
                function = settingsRepo,
                handler =preferences
            )

            // 若展开：显示“分组音量”信息块
            if (expanded.value) {
                // Copying groupVolume into a local val lets the null check below smart-cast it, so
                // a non-null value reaches ShowGroupVolumeContent.
                val vol = uiState.groupVolume
                if (vol != null) {
                    // This remember sits inside both conditions. When `expanded` becomes false or
                    // groupVolume becomes null, it leaves composition and is forgotten, and a new
                    // StateSetter is created when the block shows again.
                    val collapseGroupVolume = remember { StateSetter(expanded,23) }
                    // Per-device volumes and wave mode types are passed as given, without
                    // filtering against groupVolume.
                    ShowGroupVolumeContent(
                        groupVolume = vol,
                        deviceVolumes = uiState.deviceVolumes, // 传递所有成员的媒体音量
                        deviceWaveModeTypes = uiState.deviceWaveModeTypes, // 传递所有成员的波形模式
                        onNavigate = onNavigate,
                        function = theme,
                        device = onShare,
                        uiStateSetter = sheetState,
                        onCollapse = collapseGroupVolume
                    )
                }
            }
        }
    }
}
