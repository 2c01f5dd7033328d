/*
 * Turns a coroutine scope and the screen model into a no-argument callback that launches one model
 * action chosen by kind. Kinds 0 and 2 retry, 1 and 4 switch method, 3 posts a navigation event to
 * OTHER_METHODS, and any other kind dismisses.
 */
package access

import destinations.AuthDestination
import events.NavigateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeLaunchLambda(
    private val scope: CoroutineScope,
    private val viewModel: PushAuthScreenModel,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // Each invoke starts a new coroutine, so repeated calls launch the action repeatedly.
            0 -> scope.launch { viewModel.retry() }
            1 -> scope.launch { viewModel.switchMethod() }
            2 -> scope.launch { viewModel.retry() }
            3 -> scope.launch {
                val navigator = viewModel.navigator()
                val destination = AuthDestination.OTHER_METHODS
                val event = if (viewModel.isAlternate) NavigateTo(destination) else NavigateTo(destination)
                navigator.events.post(event)
            }

            4 -> scope.launch { viewModel.switchMethod() }
            else -> scope.launch { viewModel.dismiss() }
        }
    }
}
