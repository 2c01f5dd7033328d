/*
 * Publishes an update checker to updateState only when its console id matches the cached selected
 * console. Otherwise, including when nothing is selected, updateState is left unchanged.
 */
package app.console.tasks

import com.ui.unifi.play.utility.UpdateChecker
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal data class UpdateCheckOnConsoleSelect(
    val viewModel: MainActivityViewModel,
    val consoleId: String,
    val updateChecker: UpdateChecker
) {
    suspend operator fun invoke() {
        val selectedConsole = viewModel.consoleRepository.getCachedSelectedConsole()
        if (consoleId == selectedConsole?.id) {
            viewModel.updateState.emit(updateChecker)
        }
    }
}
