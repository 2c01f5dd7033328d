/*
 * Turns one callback argument into a view model action launched as a coroutine in scope, so the
 * callback returns without waiting for the action to finish.
 */
package app.ui.layout

import mfa2.UiMfaMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Serves three UI callbacks; [kind] selects which view model action gets launched.
class ActionDispatchLambda(
    val scope: CoroutineScope,
    val viewModel: ScreenViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // An argument that is not a UiMfaMethod, null included, throws here;
                // RefreshCoroutine receives only the view model.
                value as UiMfaMethod
                scope.launch(block = RefreshCoroutine(viewModel))
            }
            1 -> {
                // Only this branch forwards the argument, so InputCoroutine sees the text itself.
                val text = value as String
                scope.launch(block = InputCoroutine(viewModel, text))
            }
            else -> {
                // Only the String type is checked here; SubmitCoroutine receives just the view
                // model.
                value as String
                scope.launch(block = SubmitCoroutine(viewModel))
            }
        }
    }
}
