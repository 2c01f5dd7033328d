/*
 * Resets shared console state. It cancels any running selection job and clears cached console
 * data. It then sets the fetch state to Loading, the access state to idle, and both the selected
 * console and the console entity to null.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.FetchState
import app.connection.ConnectionIdle

class ResetConsoleState(
    private val viewModel: ConsoleSharedViewModel,
) {

    suspend fun run() {
        // The safe call skips cancellation when no selection job exists.
        viewModel.selectionJob?.cancel()
        viewModel.consoleRepository.clearCachedDataOfConsole(true)

        viewModel.fetchStateHolder.value = FetchState.Loading
        viewModel.consoleUseCase.accessStates.value = ConnectionIdle
        viewModel.selectedConsoleState.value = null
        viewModel.consoleEntityState.value = null
    }
}
