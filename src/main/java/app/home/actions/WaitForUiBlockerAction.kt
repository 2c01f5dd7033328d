/*
 * Calls blockFor with 3000 on the home view model's state update blocker.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.HomeViewModel

class WaitForUiBlockerAction(
    private val viewModel: HomeViewModel
) {
    internal suspend operator fun invoke() {
        viewModel.stateUpdateBlocker.blockFor(3000L)
    }
}
