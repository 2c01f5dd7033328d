/*
 * Sets the screen brightness and dimmed flag on each device of the group's first emitted list with
 * one call per device, and makes no calls when that list is null.
 */
package app.groups

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class SetScreenBrightnessAction(
    private val viewModel: TorveTorViewModel,
    private val brightness: Int,
    private val dimmed: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.groupFlow.first()?.forEach {
            viewModel.volumeSource.deviceRepository.setScreenBrightness(it.id, brightness, dimmed)
        }
    }
}
