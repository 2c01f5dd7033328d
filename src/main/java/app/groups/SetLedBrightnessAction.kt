/*
 * Applies one LED brightness and dimmed setting to every device in the group's current list with
 * one call per device, and does nothing when that list is null.
 */
package app.groups

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class SetLedBrightnessAction(
    private val viewModel: TorveTorViewModel,
    private val brightness: Int,
    private val dimmed: Boolean,
) {
    suspend operator fun invoke() {
        for (device in viewModel.groupFlow.first() ?: return) {
            viewModel.remoteControl.deviceRepository.setLedBrightness(device.id, brightness, dimmed)
        }
    }
}
