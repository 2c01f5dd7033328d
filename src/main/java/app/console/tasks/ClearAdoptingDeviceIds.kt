/*
 * Gets a repository from the view model's provider on each call and clears its adopting device
 * ids.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

class ClearAdoptingDeviceIds(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke() {
        viewModel.deviceRepositoryProvider.get().clearAdoptingDeviceIds()
    }
}
