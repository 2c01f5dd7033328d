/*
 * Takes the selected devices, wraps each id as a DiscoveredDeviceID and inserts them all in one
 * repository call.
 */
package app.console.tasks

import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class InsertAdoptingDeviceIds(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke() {
        // Read once, so selection changes after this line are not included.
        val devices = viewModel.selectedDeviceList.value
        val ids = devices.map { DiscoveredDeviceID(it.id) }
        val repo = viewModel.deviceRepositoryProvider.get()
        repo.insertAdoptingDeviceIds(ids)
    }
}
