/*
 * Handles a ConnectionAccess event launched by ConnectionStateCollector. For the selected console
 * in console mode it starts a channel creation job. For direct access it shows a connected toast
 * after a short delay.
 */
package app.console.tasks

import app.connection.ConnectionAccess
import app.ui.SnackbarStyle
import com.ui.unifi.play.R
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.delay

internal data class HandleConnectionEvent(
    val event: ConnectionAccess,
    val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke() {
        val consoleId = event.consoleId
        val accessType = event.accessType
        val selectedConsole = viewModel.consoleRepository.getCachedSelectedConsole()
        // A null cached selection never matches, so no job is started in that case.
        val isConsoleDirectlyConnected =
            viewModel.deviceRepositoryProvider.isConsoleMode && consoleId == selectedConsole?.id
        if (isConsoleDirectlyConnected) {
            // Storing the job by console id, which replaces any earlier entry, lets
            // ConnectionStateCollector cancel it when that console's connection is rejected.
            viewModel.deviceAdoptJobs[consoleId] =
                viewModel.launchJob {
                    ChannelCreationTask(
                        viewModel,
                        consoleId,
                        accessType
                    ).run()
                }
        }
        if (accessType == AccessType.DIRECT_ACCESS) {
            delay(700)
            MainActivityViewModel.showMessage(
                viewModel,
                R.string.console_connected,
                null,
                R.drawable.toast_check_24px,
                SnackbarStyle.TOAST,
                false,
                0
            )
        }
    }
}
