/*
 * Runs as the onStart step of collectResult. Unless the id is a standalone space key, it clears
 * the repository's connect resource, then emits ConnectionIdle ahead of every upstream state.
 */
package app.connection

import app.keys.isStandaloneSpaceKey
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

internal class AudioSourceSelectAction(
    private val consoleId: String,
    private val manager: ConnectionManager,
) : suspend (FlowCollector<NotificationSingletons>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationSingletons>) {
        AppLogger.logger.info("onStart")
        if (consoleId.isStandaloneSpaceKey().not()) {
            manager.consoleRepository.clearConnectResource()
        }
        collector.emit(ConnectionIdle)
    }
}
