/*
 * Logs each connection state as it passes through the flow, and the reason for a
 * ConnectionRejected, then publishes it into the manager's accessStates for accessStateFlow
 * observers.
 */
package app.connection

import logging.AppLogger

internal class CommonStateHandler(
    private val manager: ConnectionManager,
) : suspend (NotificationSingletons) -> Unit {

    override suspend fun invoke(state: NotificationSingletons) {
        AppLogger.logger.info("handleCommonThings: Access state = ${state.javaClass.simpleName}")
        with(state) {
            if (this is ConnectionRejected) {
                AppLogger.logger.error("handleCommonThings: Error state = $reason")
            }
        }
        manager.accessStates.emit(state)
    }
}
