/*
 * Merges the latest AutoLink device report into the view model's discovered devices. Devices with
 * a pending adoption are skipped, stale AutoLink entries are pruned, and the rest go to
 * updateDeviceList.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import logging.AppLogger
import kotlinx.coroutines.flow.update

internal data class CollectAutoLinkDevices(
    val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(currentDevices: List<Device>) {
        val discoveredEligibleDevices = currentDevices
            .filter { !viewModel.isAdoptPending(it.outerMacAddress) }
        AppLogger.d("[AutoLink] collectAutoLinkDevices: devices=${discoveredEligibleDevices}")
        val validDevicesMacSet = discoveredEligibleDevices.map { it.mac }
        // Drop AutoLink devices that are no longer reported
        viewModel.discoveredDevices.update { discoveredDevices ->
            discoveredDevices.filter { discoveredDevice ->
                discoveredDevice.outerConnectionType != ConnectType.AutoLink ||
                        discoveredDevice.mac in validDevicesMacSet
            }
        }
        viewModel.updateDeviceList(ConnectType.AutoLink, discoveredEligibleDevices)
    }
}
