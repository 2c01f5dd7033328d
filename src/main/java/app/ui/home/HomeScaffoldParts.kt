package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.audio4.DeviceList
import app.audio4.ItemList
import app.nav.graph.NavigationAction
import app.torvetor.NavigationCallbacks
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import ui.component.toolbar.UiToolbar

/** Home toolbar: the space (or console) name as title and the settings button, which runs [onSettings]. */
@Composable
internal fun HomeTopBar(state: HomeScreenUiState, onSettings: NavigationAction) {
    UiToolbar(
        title = state.consoleNameOrSpaceName ?: state.title,
        actions = { ToolbarContent(onSettings, 0)(this) },
    )
}

/** Home bottom bar: Now Playing and the Find Device / Manage Devices button (DeviceSections). */
@Composable
internal fun HomeBottomBar(
    hasDevices: Boolean,
    showFindDeviceTips: () -> Unit,
    onManageDevices: NavigationAction,
    homeViewModel: HomeViewModel,
    deviceList: DeviceList,
) {
    val nowPlaying by homeViewModel.nowPlayings.collectAsState()
    DeviceSections(
        nowPlaying, hasDevices, showFindDeviceTips, onManageDevices,
        { homeViewModel.selectDevice(it as app.audio2.NowPlayingUiState?) },
        // The card's button hands over its item and play state: a playing stream is sent its ModeOn (pause), as ActionCallbackLambda 14 does.
        { item, playing -> homeViewModel.sendPlaybackControl((item as app.audio2.NowPlayingUiState).streamerId, if (playing == true) app.audio2.ModeOn else app.audio2.ModeOff) },
    )
}

/** Home body: the device tabs; a tab swipe sets the view model's selected tab. */
@Composable
internal fun ColumnScope.ApplicationComponent(
    hasDevices: Boolean,
    areMultipleDevicesPresented: Boolean,
    allDeviceViewModel: AllDeviceViewModel,
    allGroupsViewModel: AllGroupsViewModel,
    homeViewModel: HomeViewModel,
    actionDispatcher: () -> Unit,
    homeScreenState: HomeScreenUiState,
    notifications: ItemList<Any>,
) {
    val onTabSelected = NavigationCallbacks(
        1, homeViewModel.selectedTab, MutableStateFlow::class.java, "setValue", "setValue(Ljava/lang/Object;)V", 0,
    )
    val onNotificationClick = NavigationCallbacks(
        1, homeViewModel, HomeViewModel::class.java, "onNotificationClick", "onNotificationClick(Ljava/lang/Object;)V", 0,
    )
    DeviceScreenContent(
        homeScreenState.copy(notifications = notifications), false, allDeviceViewModel, allGroupsViewModel,
        onNotificationClick, onTabSelected, actionDispatcher,
    )
}

/** The refreshed device list: tapping a device passes its id to [onSelect]; outside taps dismiss. */
@Composable
internal fun DeviceSelectionDialog(devices: DeviceList, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.padding(UiTheme.spacing.contentPadding)) {
            devices.forEach { id ->
                Text(
                    text = id,
                    modifier = Modifier.fillMaxWidth().clickable { onSelect(id) }.padding(UiTheme.spacing.vertical.small),
                    color = UiTheme.colors.text.primary,
                )
            }
        }
    }
}
