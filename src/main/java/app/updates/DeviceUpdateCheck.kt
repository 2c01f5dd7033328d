/*
 * Asks the helper's manager, cast to StandaloneDeviceRepository, to check one device for updates
 * by its id; the cast throws otherwise.
 */
package app.updates

import app.remote.AccountConnectionHelper
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository

class DeviceUpdateCheck(private val holder: AccountConnectionHelper, private val device: AmpDevice) {
    suspend fun run() {
        (holder.manager as StandaloneDeviceRepository).checkForUpdates(device.id)
    }
}
