/*
 * After a one-second delay, emits the given home-screen navigation item on the view model's event
 * channel.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.delay

class DelayedItemEmitter(
    private val viewModel: MainActivityViewModel,
    private val item: NavigateToHomeScreen,
) {

    suspend fun run() {
        delay(1000L)
        viewModel.eventChannel.emit(item)
    }
}
