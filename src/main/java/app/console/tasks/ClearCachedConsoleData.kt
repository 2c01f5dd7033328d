/*
 * Clears the console repository's cached console data, passing true, in one suspending call.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

class ClearCachedConsoleData(
    private val viewModel: ConsoleSharedViewModel,
) {

    suspend fun run() {
        viewModel.consoleRepository.clearCachedDataOfConsole(true)
    }
}
