/*
 * Emits the Create variant of PromptForPresetName on the view model's _events flow and suspends
 * while emit runs.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

internal suspend fun DeviceDetailViewModel.promptPresetName() {
    _events.emit(DeviceDetailUiEvent.PromptForPresetName.Create)
}
