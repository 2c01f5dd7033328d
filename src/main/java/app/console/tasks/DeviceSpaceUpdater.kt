/*
 * Stores the device list in the control repository, then handles each device in turn. A device
 * already known to the device repository whose space differs from spaceName has its group data
 * reset. Every device then gets a space-name sync launched through deviceSpaceSync.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.flow.firstOrNull

class DeviceSpaceUpdater(
    private val mainViewModel: MainActivityViewModel,
    private val devices: ArrayList<AmpDevice>,
    private val spaceName: String
) {

    suspend operator fun invoke() {
        mainViewModel.controlRepository.get().updateDeviceList(devices)
        devices.forEach { device ->
            if (mainViewModel.deviceRepository.getDeviceFlow(device.id).firstOrNull() != null) {
                if (device.info.space != spaceName) {
                    mainViewModel.groupDataManager.repository.get().resetGroupData(device.id)
                }
            }

            val spaceSync = mainViewModel.deviceSpaceSync
            spaceSync.launchInScope {
                spaceSync.getAndCacheSpaceNameInDevice(
                    device.id,
                    device.name,
                    spaceName
                )
            }
        }
    }

}
