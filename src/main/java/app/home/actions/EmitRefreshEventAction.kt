/*
 * Emits one Unit signal on the home view model's refresh events.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.HomeViewModel

class EmitRefreshEventAction(
    private val viewModel: HomeViewModel
) {

    internal suspend operator fun invoke() {
        viewModel.refreshEvents.emit(Unit)
    }
}
