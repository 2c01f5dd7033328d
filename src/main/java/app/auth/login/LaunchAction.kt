/*
 * A no-argument callback that launches one view model action on the given scope.
 */
package app.auth.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    private val scope: CoroutineScope,
    private val viewModel: BaseLoginViewModel,
    private val disp: Int
) : () -> Unit {

    override fun invoke() {
        // 0 dispatches, 1 goes back, and any other value triggers login.
        if (disp == 0) {
            scope.launch { viewModel.dispatch() }
        } else if (disp == 1) {
            scope.launch { viewModel.onBackPressed() }
        } else {
            scope.launch { viewModel.onLoginClicked() }
        }
    }
}
