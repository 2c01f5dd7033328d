/*
 * Coroutine body that calls the view model's submit; ActionDispatchLambda launches it for kinds
 * other than 0 and 1.
 */
package app.ui.layout

import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(
    val viewModel: ScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submit()
    }
}
