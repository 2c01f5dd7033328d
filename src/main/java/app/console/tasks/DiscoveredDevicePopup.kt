/*
 * Rebuilds discovered-device state from a scan result, then emits a popup event when no app update
 * is pending. The discovered list is replaced first because the save, the selection list and the
 * popup filter all read that new value. The save is launched in viewModelScope, so invoke does not
 * wait for it.
 */
package app.console.tasks

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.sortByDiscoveredDeviceOrder
import update.NoUpdate
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class DiscoveredDevicePopup(
    private val viewModel: MainActivityViewModel,
    private val devices: ArrayList<Device>
) {

    suspend operator fun invoke() {

        // prevList is ignored and the new list replaces it. It keeps DISCOVERED devices whose
        // outer connection type is known, one per id, with the first occurrence kept.
        viewModel.discoveredDevices.getAndUpdate { prevList ->
            devices.filter { it.state == DeviceState.DISCOVERED }
                .filter { it.outerConnectionType != ConnectType.Unknown }
                .distinctBy { it.id }
        }
        viewModel.viewModelScope.launch {
            ListRefresher(
                viewModel = viewModel
            )()
        }

        // Each item keeps its old title and selection by matching id, and a device absent from the
        // old list starts selected. For example, old [A unselected] and new [A, B] give A
        // unselected and B selected. Null items from the factory are dropped.
        viewModel.selectedDeviceListState.getAndUpdate { currentItems ->
            viewModel.discoveredDevices.value.map { device ->
                val selectedData = currentItems.firstOrNull { it.id == device.id }
                viewModel.deviceViewItemDataFactory.getDeviceViewItemData(
                    device,
                    selectedData?.title,
                    selectedData?.isSelected ?: true
                )
            }.filterNotNull().distinctBy { it.id }.sortByDiscoveredDeviceOrder()
        }

        // 除外対象のデバイスIDを除く
        val notifyDeviceSet = (viewModel.hiddenDeviceIds + viewModel.dismissedDeviceIds).toHashSet()
        // A device is left out if its id is in either the hidden or the dismissed set.
        val results = viewModel.discoveredDevices.value.filterNot { device ->
            notifyDeviceSet.contains(device.id)
        }

        // Any state other than NoUpdate suppresses the popup, and an empty result emits nothing.
        when (viewModel.appUpdateState.value) {
            NoUpdate -> {
                if (results.isNotEmpty()) {
                    viewModel.launchInScope {
                        DiscoveredDevicesEmitter(
                            viewModel = viewModel,
                            devices = ArrayList(results)
                        )()
                    }
                }
            }
            else -> {
                Timber.i("ignore discovered device popup for pending force update")
            }
        }
    }

}
