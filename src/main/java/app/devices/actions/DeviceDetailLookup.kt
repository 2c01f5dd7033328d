/*
 * Stores the first audio feature value observed for a device as audioInfo in the UI state.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun deviceDetailLookup(
    viewModel: DeviceDetailViewModel,
    deviceId: String?,
) {
    // A null deviceId skips the lookup and sets audioInfo to null.
    val data = deviceId?.let {
        val vm = viewModel
        vm.audioFeatureRepository.observe(it).first()
    }
    val vm = viewModel
    vm.uiStateFlow.update {
        it.copy(
            audioInfo = data,
        )
    }
}
