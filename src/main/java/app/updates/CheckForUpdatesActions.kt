/*
 * Starts update work in the view model's scope, so the work is cancelled along with the view
 * model.
 */
package app.updates

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.devices.ui.runUpdateCheck
import app.devices.ui.updateSelectedDevices
import app.store.UpdatePreferences
import app.store.updatePreferences
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import kotlinx.coroutines.launch

internal fun checkForUpdate(viewModel: CheckForUpdatesViewModel, holder: UpdateRepositoryHolder) {
    viewModel.viewModelScope.launch {
        // The timestamp is written only after runUpdateCheck returns. If the check throws, the
        // stored time stays unchanged.
        viewModel.runUpdateCheck()
        holder.updateRepository.application.updatePreferences.edit {
            // Stored in epoch milliseconds, the value that lastUpdateCheck reads back.
            it[UpdatePreferences.LAST_UPDATE_CHECK] = System.currentTimeMillis()
        }
    }
}

internal fun updateDevices(viewModel: CheckForUpdatesViewModel, deviceIds: Set<String>) {
    // updateSelectedDevices builds the suspend block; this call only launches it and returns at
    // once.
    viewModel.viewModelScope.launch(block = updateSelectedDevices(viewModel, deviceIds))
}
