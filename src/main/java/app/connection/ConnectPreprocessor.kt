/*
 * Checks a console before connecting and reports the outcome as notifications on a flow. It
 * resolves the console from the given entity or the repository cache. It emits ConnectionRejected
 * and stops if the console is missing, offline or has no APOLLO controller. Otherwise it picks a
 * ConnectionStrategy from the access type, emits ConnectionReady, stores the strategy in the
 * manager's state and starts connecting.
 */
package app.connection

import timber.log.Timber
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import kotlinx.coroutines.flow.FlowCollector

class ConnectPreprocessor(
    private val entity: ConsoleEntity?,
    private val consoleId: String,
    private val consoleName: String,
    private val providers: ConnectionManager
) {

    /**
     * As an extension on FlowCollector it can call emit directly, so it must run with a collector
     * as receiver, for example inside a flow builder; each failed check returns at once, so at
     * most one rejection is emitted.
     */
    suspend fun FlowCollector<NotificationSingletons>.process() {
        Timber.d("checkConnectPreprocess: console = $entity")
        Timber.d("checkConnectPreprocess: consoleId = $consoleId, consoleName = $consoleName")

        // Get the target console using the entity object or the key of console
        val targetConsole = entity ?: providers.consoleRepository.getCachedConsole(consoleId)
        if (targetConsole == null) {
            emit(ConnectionRejected(consoleId, CoroutineFactory.NOT_FOUND))
            return
        }

        Timber.d("checkConnectPreprocess: targetConsole = ${targetConsole.id}, ${targetConsole.name}")

        // Check the console is online
        if (!targetConsole.isConnected) {
            Timber.d("checkConnectPreprocess: This console is offline, so I cannot connect it! $consoleId")
            emit(ConnectionRejected(consoleId, CoroutineFactory.OFFLINE))
            return
        }

        // Retrieve the play application on the console from its list
        targetConsole.consoles?.firstOrNull { it.controllerType == ControllerType.APOLLO }
            ?: run {
                Timber.w("checkConnectPreprocess: This console doesn't have play application! Ignore the connection.")
                emit(ConnectionRejected(consoleId, CoroutineFactory.NO_PLAY_APP))
                return
            }

        // Direct and local access get their own strategies, and any other access type falls back
        // to the cloud strategy.
        val strategy = when (targetConsole.accessType) {
            AccessType.DIRECT_ACCESS ->  DirectAccessConnection(providers.deviceRepositoryProvider.get(), providers.consoleRepository, consoleId)
            AccessType.LOCAL_ACCESS -> LocalAccessConnection(providers.consoleRepository, consoleId)
            else -> CloudConnectionStrategy(providers.consoleRepository, consoleId)
        }

        Timber.d("GetAccess = ${strategy::class.java.simpleName}")
        Timber.d("checkConnectPreprocess: accessType = ${targetConsole.accessType}")

        // Ready is emitted before the strategy is stored and before connect runs, so collectors
        // have already seen it if connecting then throws.
        emit(ConnectionReady(consoleId = consoleId, accessType = strategy.accessType, entity = targetConsole))

        providers.state.set(strategy)

        Timber.i(strategy::class.java.simpleName)
        Timber.d("Connect console id = ${targetConsole.id}, name = ${targetConsole.name}, retryCount = ${strategy.retryCount}")
        // A new strategy starts at 0, so the first attempt logs 0 and the count is 1 when connect
        // runs.
        strategy.retryCount++
        strategy.connect(targetConsole)
    }
}
