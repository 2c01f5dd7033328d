/*
 * Holds three click handlers used by setup and list screens. SetupFlowAction starts the
 * adopting-device-id task and copies the currently selected devices into the shared setup state.
 * It then hides the newly added devices that are selected and chooses the next setup screen from
 * the devices' connection types, location permissions and Wi-Fi state. WifiSelectAction sends a
 * tapped network to a password screen or connects to it directly, and ItemClickAction forwards a
 * click to one of its callbacks based on the item state.
 */
package app.nav.graph

import android.Manifest
import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.console.tasks.InsertAdoptingDeviceIds
import app.data.ItemInfo
import app.player.ui.AlarmDialogController
import permission.PermissionUtils.hasPermission
import app.state.ItemState
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Continues the device setup with the selected devices.
 */
class SetupFlowAction(
    private val viewModel: MainActivityViewModel,
    private val context: Context,
    private val manager: NetworkManager,
    private val navController: NavHostController,
    private val newDevices: State<List<StateDeviceItemData>>
) : () -> Unit {
    override fun invoke() {

        viewModel.launchInScope { InsertAdoptingDeviceIds(viewModel)() }

        // keep only the selected devices in the setup state
        while (true) {
            val oldSetupUiData: MutableStateFlow<SelectedSetupUiState> = viewModel.setupUiStateFlow
            val prevSetupUiData: SelectedSetupUiState = oldSetupUiData.value

            val selectedDevices = viewModel.selectedDeviceListState.value.filter { it.isSelected }
            val newSelectedDevices: List<StateDeviceItemData> = selectedDevices
            val newSetupUiData: SelectedSetupUiState = prevSetupUiData.copy(selectedDevices = newSelectedDevices)

            // compareAndSet replaces the state only if it still equals prevSetupUiData. If another
            // writer changed it in between, the loop reads the new value and rebuilds the copy, so
            // that writer's other fields are not overwritten.
            val isSetupActionSuccess = oldSetupUiData.compareAndSet(
                prevSetupUiData, newSetupUiData
            )

            if (!isSetupActionSuccess) {
                continue
            }
            break
        }

        // These ids come from newDevices, not from the setup state, so only devices that are
        // marked selected in that list are added to hiddenDeviceIds.
        val prevLastAddedList =
            newDevices.value.filter { it.isSelected }
        viewModel.hiddenDeviceIds.addAll(prevLastAddedList.map { it.id })

        val devicesList = viewModel.setupUiState.value.selectedDevices

        // If the selection contains any Bluetooth device, the Wi-Fi path is taken. A selection
        // with no Bluetooth device, including an empty one, goes straight to standalone setup.
        if (devicesList.any { it.connectType == ConnectType.BlueTooth }) {

            // The user needs both fine and coarse location permission and a current Wi-Fi
            // connection. If any of these is missing, they are sent to choose a Wi-Fi network
            // instead.
            val isPermissionAndWifiConnected =
                hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        && hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && manager.isWiFiConnected()

            if (isPermissionAndWifiConnected) {
                val selectedConsole = viewModel.wifiState.value
                // A null wifiState does not count as open, so it leads to the password input
                // screen.
                if (selectedConsole?.isOpenWifi == true) {
                    navController.navigate(Screen.SetupStandaloneDevice.route)
                    // Called right after navigate, for the same case as the non-Bluetooth branch
                    // below.
                    viewModel.connectWithPassword()
                } else {
                    navController.navigate(Screen.WirelessSetupPasswordInput.createRoute())
                }
            } else {
                navController.navigate(Screen.WirelessSetupSelectWifi.route)
            }

        } else {
            navController.navigate(Screen.SetupStandaloneDevice.route)
            viewModel.connectWithPassword()
        }

    }
}

/**
 * Handles a tap on a Wi-Fi network: protected networks ask for a password, open ones are joined directly.
 */
class WifiSelectAction(
    private val dialogHostState: AlarmDialogController,
    private val wifiItemData: WifiItemData,
    private val navController: NavHostController,
    private val viewModel: SelectWiFiViewModel,
    private val onWifiSelected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The dialog is cleared first, on both the protected and the open path.
        dialogHostState.setDialogState(null)
        if (wifiItemData.isProtected) {
            navController.navigate(Screen.WifiPasswordInput.createRoute(wifiItemData.ssid))
        } else {
            val ssid = wifiItemData.ssid
            // launch returns at once, so onWifiSelected and popToHome run without waiting for the
            // connection attempt to finish.
            viewModel.viewModelScope.launch {
                app.home.actions.ConnectWifiAction(viewModel, ssid)()
            }
            onWifiSelected()
            popToHome(navController)
        }
    }
}

/**
 * Dispatches a click to the callback that matches the current item state.
 */
class ItemClickAction(
    private val state: ItemState,
    private val onContentClick: (String, String) -> Unit,
    private val onEmptyClick: (String) -> Unit,
    private val info: ItemInfo,
    private val onUpdate: (String, Int, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The branches are tested in order. Content and Update match by type, while Empty and
        // Refresh match by equality. Update and Refresh make the same call with the flag always
        // set to true. Any other state does nothing.
        when {
            // The name and id passed here come from the item's content, whereas the other branches
            // use info.id.
            state is ItemState.Content -> onContentClick(state.content.name, state.content.id)
            state == ItemState.Empty -> onEmptyClick(info.id)
            state is ItemState.Update -> onUpdate(info.id, info.value, true)
            state == ItemState.Refresh -> onUpdate(info.id, info.value, true)
        }
    }
}
