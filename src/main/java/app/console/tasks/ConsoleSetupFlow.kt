/*
 * Runs the connection sequence for one console by merging the connect flow with the connection
 * observer, so states from either reach the view model as they arrive. prepareConnection runs
 * before collection starts, and finishConnection runs when the merged flow ends, whether normally,
 * by error or by cancellation.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ConsoleSetupFlow(
    private val viewModel: ConsoleSharedViewModel,
    private val consoleId: String,
    private val consoleName: String,
) {

    suspend fun run() {
        val useCase = viewModel.consoleUseCase
        merge(
            useCase.connectFlow(consoleId, consoleName),
            useCase.observeConnection(1, consoleId, consoleName),
        )
            .onStart { useCase.prepareConnection(consoleId) }
            .onCompletion { useCase.finishConnection() }
            .flowOn(useCase.dispatcher)
            .collect { state -> viewModel.onConsoleConnectionState(consoleId, consoleName, state) }
    }
}
