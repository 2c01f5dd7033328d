/*
 * Holds one device and, when invoked, hands it to the view model's standaloneAdoptor, suspending
 * until adoptDevice returns.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class AdoptDeviceAction(
    private val viewModel: MainActivityViewModel,
    private val device: AmpDevice
) {
    suspend operator fun invoke() {
        viewModel.standaloneAdoptor.adoptDevice(device)
    }
}
