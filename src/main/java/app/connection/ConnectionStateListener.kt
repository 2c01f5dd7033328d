/*
 * Forwards console state callbacks from both repositories into the producer scope of the
 * callbackFlow in observeConnection, and shares a connected flag and a retry counter with it. A
 * connection sends ConnectionAccess and resets the counter. A disconnect that follows a success
 * re-runs connectFlow while retries remain. Otherwise the manager's current strategy either
 * retries, falls back from local to cloud access, or, with no way left, rejects with NO_ACCESS_WAY
 * and closes the flow. An update request becomes an UpdateRequired state.
 */
package app.connection

import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.utility.UpdateChecker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.AppLogger

internal class ConnectionStateListener(
    private val scope: ProducerScope<NotificationSingletons>,
    private val connectedFlag: Ref.BooleanRef,
    private val retryCount: Ref.IntRef,
    private val retryLimit: Int,
    private val manager: ConnectionManager,
    private val consoleId: String,
) :
    ConsoleRepository.ConsoleStateListener {

    override fun onConnected(
        deviceId: String,
        accessType: AccessType,
    ) {
        AppLogger.logger.info("connectionFlow: onConnected accessType=$accessType")
        scope.trySend(ConnectionAccess(deviceId, accessType))
        // Only a disconnect that comes after this flag is set may use the retryLimit reconnects
        // below.
        connectedFlag.element = true
        retryCount.element = 0
    }

    override fun onDisconnected(deviceId: String) {
        scope.launch {
            AppLogger.logger.info(
                "connectionFlow: onDisconnected hadConnectedSuccessfully=${(connectedFlag.element)}, " +
                    "retryConnectionCount=${retryCount.element}, " +
                    "Limit=$retryLimit, deviceId=$deviceId",
            )

            // For example, with retryLimit 2, a first drop after a connection sets the count to 1
            // and clears the flag. A second drop before onConnected fires again then goes to the
            // strategy path instead.
            if (connectedFlag.element && retryCount.element < retryLimit) {
                retryCount.element = retryCount.element + 1
                connectedFlag.element = false
                manager.connectFlow(deviceId = deviceId, consoleId = consoleId).collect { scope.send(it) }
                return@launch
            }

            with(manager) {
                // With no strategy chosen, as after prepareConnection, finishConnection or a
                // rejection, there is nothing to reconnect.
                val currentState = state.get() ?: return@launch
                AppLogger.logger.info("retryCount = ${currentState.retryCount},  retryLimit = ${currentState.priority}")
                // A strategy's priority serves as its own retry limit.
                val nextState =
                    if (currentState.retryCount >= currentState.priority) {
                        // Only the primary access way has another one to fall back to
                        (
                            if (currentState is LocalAccessConnection) {
                                CloudConnectionStrategy(currentState.consoleRepository, currentState.consoleId)
                            } else {
                                null
                            }
                        )?.let {
                            AppLogger.logger.info("connectionFlow: Switch different access way. ${currentState::class.java.simpleName} -> ${it::class.java.simpleName}")
                            state.set(it)
                            it
                        } ?: run {
                            AppLogger.logger.info("connectionFlow: There is no another access way to connect.")
                            currentState.accessType
                            scope.trySend(
                                ConnectionRejected(deviceId, CoroutineFactory.NO_ACCESS_WAY),
                            )

                            // Clear the connect state when connect failed
                            state.set(null)
                            // Closing the channel ends the callbackFlow, and its awaitClose then
                            // unregisters this listener from both repositories.
                            scope.close()
                            return@launch
                        }
                    } else {
                        currentState
                    }
                nextState.connectById(deviceId)
            }
        }
    }

    override fun onUpdateNeeded(deviceId: String, updateChecker: UpdateChecker) {
        manager.apply {
            scope.launch {
                // Checkers other than the three update kinds give null, so nothing is shown. Each
                // prompt reaches the manager's accessStates as UpdateRequired.
                updateChecker.checkVersionUpdateAsync()
                    ?.flowOn(Dispatchers.Main)
                    ?.collect { dialogContent ->
                        updateChecker.showDialog(dialogContent?.title, dialogContent?.description)
                    }
            }
        }
    }
}
