/*
 * Walks the devices in order, always checking the minimum app version and then the firmware
 * version only while no update result is set.
 */
package app.updates

import app.device2.DeviceHolder
import com.ui.unifi.play.model.data.device.AmpDevice

class DeviceUpdateLoop(private val manager: DeviceHolder) {
    suspend fun run(devices: List<AmpDevice>) {
        devices.forEach { device ->
            manager.checkMinimumAppVersion(device)
            if (manager.lookup.status.updateAvailable.value == null) {
                manager.checkFirmwareVersion(device)
            }
        }
    }
}
