/*
 * Runs the auto-link for one console by merging the use case's connect flow with its connection
 * observer into one stream, then handing each event, with the console, to the view model.
 */
package app.console.tasks

import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Console auto-link and connect task.
 */
class ConsoleAutoLinkTask
constructor(
    private val viewModel: AutoLinkConsoleViewModel,
    private val console: ConsoleEntity,
) {
    /**
     * Merges the connect flow with the connection observer for the console and
     * collects the result into the view model.
     */
    suspend fun run() {
        val autoLinkUseCase = viewModel.autoLinkUseCase
        val consoleId = console.id

        // merge collects both flows at once, so their events interleave in arrival order; the
        // observer gets the console name as consoleId, or an empty string when the name is null.
        merge(
            autoLinkUseCase.connectFlow(
                console = console
            ),
            autoLinkUseCase.observeConnection(
                retryLimit = 1,
                deviceId = console.id,
                consoleId = console.name.orEmpty()
            )
        )
            .onStart {
                autoLinkUseCase.onConnectStart(consoleId)
            }
            .catch {
                // Upstream failures are reported to the use case, not rethrown, so run returns
                // normally; errors thrown inside collect are not caught here, and collect runs in
                // the caller's context, not on the use case dispatcher.
                autoLinkUseCase.onConnectError(it)
            }
            .flowOn(autoLinkUseCase.dispatcher)
            .collect { event ->
                viewModel.onAutoLinkEvent(console, event)
            }
    }
}
