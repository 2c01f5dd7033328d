/*
 * Reads the current setup UI state once and deletes, through the device repository, the
 * adopting-device ids of selected devices already completed.
 */
package app.console.tasks

import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState

class DeleteCompletedDevices(
    private val viewModel: MainActivityViewModel,
) {

    suspend fun run() {
        val selectedState: SelectedSetupUiState = viewModel.setupUiState.value
        // Only completed devices are kept; when none are completed, an empty list is still passed
        // on.
        val completedDeviceIds = selectedState.selectedDevices
            .filter { it.isCompleted }
            .map { DiscoveredDeviceID(it.id) }
        viewModel.deviceRepositoryProvider.get().deleteAdoptingDeviceIds(completedDeviceIds)
    }
}
