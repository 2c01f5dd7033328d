/*
 * Coroutine body that calls the view model's confirm from whatever scope launches it.
 */
package app.ui.layout

import kotlinx.coroutines.CoroutineScope

class ConfirmCoroutine(
    val viewModel: ScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirm()
    }
}
