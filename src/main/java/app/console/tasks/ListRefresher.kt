/*
 * Saves the discovered-device list through DeviceListSaver on the storage helper's dispatcher. The
 * list is read before switching, so a later update is not saved.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import devicestore.DeviceListSaver
import kotlinx.coroutines.withContext

class ListRefresher(
    private val viewModel: MainActivityViewModel
) {

    suspend operator fun invoke() {
        val store = viewModel.storageHelper
        val devices = viewModel.discoveredDevices.value
        withContext(store.dispatcher) {
            DeviceListSaver(store, devices)()
        }
    }
}
