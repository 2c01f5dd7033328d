package app.remote

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import connection.ConnectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The console connection the console calls go through: the connection connectToDevice chose, the
 * Play application's data client once it is connected, and the lock connects take.
 */
object RoomFocus {
    val mutex = Mutex()

    @Volatile
    var connection: Connection? = null

    @Volatile
    var dataClient: Connection.DataClient? = null

    /** The console [dataClient] belongs to. */
    @Volatile
    var consoleId: String? = null

    fun reset() {
        connection = null
        dataClient = null
        consoleId = null
    }

    /** Connects [connection] and opens its data client; the outcome goes to [listener]. */
    suspend fun connectToDataClient(
        deviceId: String,
        controllerType: ControllerType,
        listener: ConnectionListener?,
        accessType: AccessType,
    ) {
        try {
            val connection = connection ?: throw IllegalStateException("No connection to $deviceId")
            dataClient = withContext(Dispatchers.IO) {
                connection.connect().blockingFirst()
                connection.getDataClient(controllerType).blockingGet()
            }
            consoleId = deviceId
            listener?.onSuccess(deviceId, accessType)
        } catch (e: Exception) {
            timber.log.Timber.w("connectToDataClient($deviceId): $e")
            listener?.onError(deviceId, accessType, e)
        }
    }
}
