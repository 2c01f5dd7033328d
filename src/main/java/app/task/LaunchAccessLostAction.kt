/*
 * A zero-argument callback that launches one lifecycle method of the task in the given scope: 0
 * calls onStart, 1 calls onStop, and any other value calls onPause.
 */
package app.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAccessLostAction(
    private val scope: CoroutineScope,
    private val controller: BaseTask,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> scope.launch { controller.onStart() }
            1 -> scope.launch { controller.onStop() }
            else -> scope.launch { controller.onPause() }
        }
    }
}
