/*
 * Holds one device and, when invoked, passes it to the view model's adoptAutoLinkDevice and
 * suspends until it returns.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class AdoptAutoLinkDevice(
    private val viewModel: MainActivityViewModel,
    private val device: AmpDevice
) {
    suspend operator fun invoke() {
        viewModel.adoptAutoLinkDevice(device)
    }
}
