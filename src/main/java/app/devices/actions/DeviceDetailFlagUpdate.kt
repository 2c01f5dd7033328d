/*
 * Sets hasRequestedDeviceFeatures in the detail UI state to the given flag, leaving other fields
 * unchanged.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun deviceDetailFlagUpdate(
    flag: Boolean,
    viewModel: DeviceDetailViewModel,
) {
    viewModel.uiStateFlow.update {
        it.copy(hasRequestedDeviceFeatures = flag)
    }
}
