/*
 * For a device that is not controllable, switches to the pending request id and emits a
 * SelectedDevice action.
 */
package app.quiet.jobs

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.quiet.presentation.QuietViewModel

context(viewModel: QuietViewModel)
suspend fun reportUncontrollableNamed(device: AmpDevice) {
    if (!device.isControllable()) {
        // A null pending request falls back to an empty id.
        viewModel.setDeviceId(viewModel.pendingRequest.value ?: "")
        viewModel.actionEvents.emit(SelectedDevice(device.name))
    }
}
