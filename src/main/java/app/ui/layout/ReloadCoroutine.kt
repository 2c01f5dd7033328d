/*
 * Coroutine body that calls the view model's reload from whatever scope launches it.
 */
package app.ui.layout

import kotlinx.coroutines.CoroutineScope

class ReloadCoroutine(
    val viewModel: ScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
    }
}
