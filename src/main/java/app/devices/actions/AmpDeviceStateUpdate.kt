/*
 * Replaces the device in the detail view model's UI state with the given amp device, keeping other
 * fields.
 */
package app.devices.actions

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ampDeviceStateUpdate(
    device: AmpDevice,
    viewModel: DeviceDetailViewModel,
) {
    val data = device
    viewModel._uiState.update {
        it.copy(
            device = data,
        )
    }
}
