/*
 * Clears the console's cached data through the console repository, passing false as the only
 * argument.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

class CacheClearer(
    private val viewModel: ConsoleSharedViewModel
) {

    suspend operator fun invoke() {
        viewModel.consoleRepository.clearCachedDataOfConsole(false)
    }
}
