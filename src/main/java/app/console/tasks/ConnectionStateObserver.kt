/*
 * Suspends for as long as the connection state flow is collected, passing each state to
 * ConnectionStateCollector with the given scope.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

internal data class ConnectionStateObserver(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.appSettings.connectionState
            .collect(ConnectionStateCollector(viewModel, scope))
    }
}
