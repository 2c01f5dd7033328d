package app.connection

import app.helpers.SupportHelpers
import app.keys.TimeoutFlow
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.ConsoleEntity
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

@Suppress("CheckInternal")
public class ConnectionManager(
    internal val consoleRepository: ConsoleRepository,
    private val deviceRepositoryProvider: DeviceRepositoryProvider,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val queue = SupportHelpers()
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
    ): Flow<NotificationSingletons> = flow(ConnectPreprocessor(console, deviceId, consoleId, this))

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

    public companion object {
        private var instance: ConnectionManager? = null
    }
}
