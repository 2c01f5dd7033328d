package app.connection

import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.utility.UpdateChecker
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Suppress("CheckInternal")
public class ConnectionManager(
    internal val consoleRepository: ConsoleRepository,
    internal val deviceRepositoryProvider: DeviceRepositoryProvider,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Null means no access strategy is chosen. The listener resets it to null once all access ways
     * fail.
     */
    internal val state = AtomicReference<ConnectionStrategy?>(null)
    /**
     * Starts at ConnectionIdle, so accessStateFlow always has a value to read.
     */
    internal val accessStates = MutableStateFlow<NotificationSingletons>(ConnectionIdle)
    public val accessStateFlow: StateFlow<NotificationSingletons> = accessStates.asStateFlow()

    public fun connectFlow(
        deviceId: String = "",
        consoleId: String = "",
        console: ConsoleEntity? = null,
    ): Flow<NotificationSingletons> = flow { with(ConnectPreprocessor(console, deviceId, consoleId, this@ConnectionManager)) { process() } }

    @Suppress("LongMethod")
    public fun observeConnection(
        retryLimit: Int,
        deviceId: String,
        consoleId: String,
    ): Flow<NotificationSingletons> =
        callbackFlow {
            // Fresh per collection and shared with the listener: count 0, flag false.
            val retryCount = Ref.IntRef()
            val connectedFlag = Ref.BooleanRef()
            val connectionStateListener =
                ConnectionStateListener(
                    scope = this,
                    connectedFlag = connectedFlag,
                    retryCount = retryCount,
                    retryLimit = retryLimit,
                    manager = this@ConnectionManager,
                    consoleId = consoleId,
                )

            consoleRepository.registerConsoleStateListener(connectionStateListener)
            // One listener on both repositories feeds console and device events into a single
            // channel. awaitClose removes it from both when collection ends or the channel closes.
            deviceRepositoryProvider.get().registerConsoleStateListener(connectionStateListener)

            awaitClose {
                consoleRepository.unregisterConsoleStateListener(connectionStateListener)
                deviceRepositoryProvider.get().unregisterConsoleStateListener(connectionStateListener)
            }
        }.let(::TimeoutFlow)
            .buffer()
            .collectResult(deviceId)

    /**
     * Publishes every state of the flow as [accessStateFlow], starting from ConnectionIdle (the
     * console's connect resource cleared first unless it is a standalone space).
     */
    private fun Flow<NotificationSingletons>.collectResult(consoleId: String): Flow<NotificationSingletons> =
        onStart(AudioSourceSelectAction(consoleId, this@ConnectionManager))
            .onEach(CommonStateHandler(this@ConnectionManager))

    /** Before a console connection: no access way chosen yet, the state back to idle. */
    public suspend fun prepareConnection(consoleId: String) {
        state.set(null)
        accessStates.emit(ConnectionIdle)
    }

    /** After a console connection flow ends, the chosen access way is dropped. */
    public fun finishConnection() {
        state.set(null)
    }

    /** What the update prompt says: the version needed and the one running. */
    internal class UpdateDialog(val title: String?, val description: String?)

    /** A checker that asks for an update gives its prompt; a current or failed check gives none. */
    internal fun UpdateChecker.checkVersionUpdateAsync(): Flow<UpdateDialog?>? = when (this) {
        is UpdateChecker.AppUpdate -> flowOf(UpdateDialog(requiredMinVersion, currentVersion))
        is UpdateChecker.ApplicationUpdate -> flowOf(UpdateDialog(requiredMinVersion, currentVersion))
        is UpdateChecker.DeviceUpdatable -> flowOf(UpdateDialog(newestVersion, currentVersion))
        else -> null
    }

    /** The prompt goes out as UpdateRequired of the console being connected. */
    internal suspend fun UpdateChecker.showDialog(title: String?, description: String?) {
        val strategy = state.get()
        accessStates.emit(UpdateRequired(strategy?.consoleId ?: connectingConsoleId, strategy?.accessType ?: AccessType.CLOUD_ACCESS, this))
    }

    private var connectingConsoleId = ""

    public suspend fun onConnectStart(consoleId: String) {
        connectingConsoleId = consoleId
        prepareConnection(consoleId)
    }

    /** A failed connection flow is published as a rejection of the console it was for. */
    public suspend fun onConnectError(error: Throwable) {
        accessStates.emit(ConnectionRejected(connectingConsoleId, null))
    }

    public companion object {
        private var instance: ConnectionManager? = null

        /** The one manager the console view models and tasks of an app (its repositories) share. */
        @Synchronized
        public fun getInstance(
            consoleRepository: ConsoleRepository,
            deviceRepositoryProvider: DeviceRepositoryProvider,
        ): ConnectionManager =
            instance?.takeIf { it.consoleRepository === consoleRepository }
                ?: ConnectionManager(consoleRepository, deviceRepositoryProvider).also { instance = it }
    }
}
