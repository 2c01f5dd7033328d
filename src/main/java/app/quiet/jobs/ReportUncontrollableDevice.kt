/*
 * Emits a ScheduledDevice action with the device name when the device is not controllable, and
 * otherwise does nothing.
 */
package app.quiet.jobs

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.quiet.presentation.QuietViewModel

context(viewModel: QuietViewModel)
suspend fun reportUncontrollableDevice(device: AmpDevice) {
    if (!device.isControllable()) {
        viewModel.actionEvents.emit(ScheduledDevice(device.name))
    }
}
