/*
 * Dispatches each connection state from the app settings flow, as collected by
 * ConnectionStateObserver. A rejection either cancels a console's adoption job or is logged.
 * Access and update events start their handlers in the given scope without waiting for them. Every
 * state except UpdateRequired resets the update state to None.
 */
package app.console.tasks

import app.connection.ConnectionAccess
import app.connection.ConnectionIdle
import app.connection.ConnectionRejected
import app.connection.ConnectionReady
import app.connection.NotificationSingletons as ConnectionState
import app.connection.UpdateRequired
import logging.AppLogger
import com.ui.unifi.play.utility.UpdateChecker
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ConnectionStateCollector(
    private val viewModel: MainActivityViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        when (value) {
            ConnectionIdle,
            is ConnectionReady -> Unit

            is ConnectionRejected -> {
                // In console mode a rejection removes and cancels the job that
                // HandleConnectionEvent stored for that console. When no job exists, remove
                // returns null and nothing is cancelled.
                if (viewModel.consoleRepository.isConsoleMode(value.consoleId)) {
                    viewModel.deviceAdoptJobs.remove(value.consoleId)?.cancel()
                } else {
                    AppLogger.e(
                        "Connection failed, error state: ${value.reason}",
                    )
                }
            }

            is ConnectionAccess -> scope.launch { HandleConnectionEvent(value, viewModel).invoke() }

            is UpdateRequired -> scope.launch {
                UpdateCheckOnConsoleSelect(viewModel, value.consoleId, value.updateChecker).invoke()
            }
        }
        if (value !is UpdateRequired) {
            viewModel.updateState.emit(UpdateChecker.None)
        }
    }
}
