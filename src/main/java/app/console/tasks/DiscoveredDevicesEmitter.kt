/*
 * Sends one event wrapping the given devices to the view model's discoveredDevicesEvents, and
 * invoke suspends for as long as that send does.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import java.util.ArrayList

class DiscoveredDevicesEmitter(
    private val viewModel: MainActivityViewModel,
    private val devices: ArrayList<Device>
) {

    suspend operator fun invoke() {
        viewModel.discoveredDevicesEvents.send(
            DiscoveredDevicesEvent(devices)
        )
    }
}
