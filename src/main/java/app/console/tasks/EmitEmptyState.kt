/*
 * Emits the EmptyState object on the view model's event channel, suspending until emit returns.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

class EmitEmptyState(
    private val viewModel: MainActivityViewModel,
) {

    suspend fun run() {
        viewModel.eventChannel.emit(EmptyState)
    }
}
