/*
 * Coroutine body that calls the view model's refresh; ActionDispatchLambda launches it for kind 0.
 */
package app.ui.layout

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    val viewModel: ScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
