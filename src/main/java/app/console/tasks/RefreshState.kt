/*
 * Runs a DeviceRefresh on the view model's device holder inside coroutineScope, returning only
 * after its child coroutines finish.
 */
package app.console.tasks

import app.updates.DeviceRefresh
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.coroutineScope

class RefreshState(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        coroutineScope { DeviceRefresh(viewModel.deviceHolder)() }
    }
}
