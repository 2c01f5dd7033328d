package app.console.tasks

import kotlinx.coroutines.CoroutineScope

/**
 * Generic scope runner.
 */
class ScopeBlockWrapper(
    private val delegate: suspend CoroutineScope.() -> Unit,
) {
    /**
     * Executes the block within the provided scope.
     * USED BY: MqttAwareViewModel.launchInScope
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        with(scope) {
            // Runs with scope as receiver; launches inside become that scope's children.
            delegate()
        }
}
