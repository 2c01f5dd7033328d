/*
 * Sends REST requests to the connected console's data client, or reads the cloud's device list,
 * and turns replies into model objects. Most calls go through call. It moves work to
 * Dispatchers.IO, resolves the client and wraps any throw into a failed Result. Inside, text
 * blocks on the fetch and decodes the body, and one or list parse the JSON envelope. The push
 * channel is the only state kept between calls: its subscription lives in socket until the next
 * channel replaces it or clearConnectionResources ends it.
 */
package remote

import app.remote.DeviceEnableBody
import app.remote.RoomFocus
import app.remote.UcoreProvider
import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.binme.BinmeResponse
import com.ui.unifi.play.binme.BinmeResponseParser
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.ucore.data.AutoLinkDevice
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.mapController
import com.ui.unifi.core.base.net.models.devices.ApolloController
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.RawSpaceName
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.ucore.data.ResponseListData
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.utility.Utils
import connection.ConnectionListener
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The one [ConnectionManager]: calls the Play application of the console [RoomFocus] is connected
 * to (paths under api/v1/, answers `{err, type, data}`), and lists the account's consoles from the
 * cloud. Each call runs on Dispatchers.IO and returns a thrown error as a failed Result.
 */
object ConnectionManagerImpl : ConnectionManager {

    /**
     * Holds at most one push subscription. It is disposed when a new channel is collected or on
     * clearConnectionResources.
     */
    private var socket: Disposable? = null

    /**
     * Throws when no data client is set. Since call invokes it inside runCatching, the caller gets
     * a failed Result instead.
     */
    private fun client(): Connection.DataClient =
        RoomFocus.dataClient ?: throw IllegalStateException("No console connected")

    /**
     * Each request blocks its IO thread until the reply arrives. Any exception from resolving the
     * client, fetching or parsing comes back as Result.failure.
     */
    private suspend fun <T> call(block: (Connection.DataClient) -> T): Result<T> =
        withContext(Dispatchers.IO) { runCatching { block(client()) } }

    /**
     * blockingGet waits on the fetch Single, so this must only run inside call's IO context. The
     * body bytes are decoded as UTF-8.
     */
    private fun Connection.DataClient.text(path: String, method: RequestMethod, body: String? = null): String =
        String(fetch(path, method, body, null).blockingGet(), Charsets.UTF_8)

    /**
     * Parses the ResponseData envelope and returns its data. The !! turns a JSON null body into an
     * exception, which call reports as a failure.
     */
    private fun <T> one(json: String, type: Class<T>): T =
        ParserHelper.moshi.adapter<ResponseData<T>>(Types.newParameterizedType(ResponseData::class.java, type))
            .fromJson(json)!!.data

    /**
     * Same as one, but for a ResponseListData envelope whose data is a list of the given type.
     */
    private fun <T> list(json: String, type: Class<T>): List<T> =
        ParserHelper.moshi.adapter<ResponseListData<T>>(Types.newParameterizedType(ResponseListData::class.java, type))
            .fromJson(json)!!.data

    /** The console's push channel: its binme events, for as long as the flow is collected. */
    override suspend fun createNotificationChannel(deviceId: String, accessType: AccessType, listener: ConnectionListener?): Result<Flow<BinmeResponse>>? =
        call { client ->
            callbackFlow {
                // Feeds raw socket chunks to the parser, which emits each decoded response into
                // the flow with trySend.
                val parser = BinmeResponseParser { trySend(it) }
                // The flow is cold, so this runs on each collection and stops any earlier channel
                // before opening a new one.
                socket?.dispose()
                val subscription = client.observableWebSocket(deviceId, false)
                    .flatMapPublisher { it.data() }
                    .subscribe({ parser.appendData(it) }, { error ->
                        listener?.onError(deviceId, accessType, error)
                        // Ends the flow with the socket's error, after the listener has been told.
                        close(error)
                    })
                // Recorded so clearConnectionResources or the next collection can stop it.
                socket = subscription
                // Cancelling the collector disposes this subscription and closes the websocket
                // stream.
                awaitClose { subscription.dispose() }
            }
        }

    override fun clearConnectionResources() {
        // The subscription is disposed before the reference is dropped, so the push stream stops
        // before the connection state is reset.
        socket?.dispose()
        socket = null
        RoomFocus.reset()
    }

    /** The account's consoles from the cloud, each with its Play application (if it runs one). */
    override suspend fun getConsoles(): Result<List<ConsoleEntity>?> = withContext(Dispatchers.IO) {
        // Reads the cloud account rather than the console client, so it works with no console
        // connected. Only ApolloController entries are mapped into each console's list.
        runCatching {
            UcoreProvider.ucore.cloudAccess.devices.blockingGet().map { console ->
                ConsoleEntity(
                    id = console.id, owner = console.owner, lastConnectionStateChange = console.lastConnectionStateChange,
                    hardwareId = console.hardwareId, name = console.name, mac = console.mac, addresses = console.addresses,
                    version = console.version, isConnected = console.isConnected, isUpdating = console.isUpdating,
                    consoles = console.controllers.filterIsInstance<ApolloController>().map(::mapController),
                    ncaToken = console.ncaToken, timezone = console.timezone,
                )
            }
        }
    }

    /**
     * Returns the body text unparsed.
     */
    override suspend fun getRawDevices(): Result<String?> = call { it.text("api/v1/devices", RequestMethod.GET) }

    override suspend fun getDiscoveredDevices(): Result<List<DiscoveredDevice>> =
        call { list(it.text("api/v1/devices/discovered", RequestMethod.GET), DiscoveredDevice::class.java) }

    override suspend fun getDevicesTypes(): Result<List<Type>> =
        call { list(it.text("api/v1/devices/types", RequestMethod.GET), Type::class.java) }

    /** Whether the console handed out an adoption token. */
    override suspend fun getAdoptionToken(): Result<Boolean?> =
        call { one(it.text("api/v1/devices/adoptionToken", RequestMethod.GET), Token::class.java).token.isNotEmpty() }

    override suspend fun adoptDevice(deviceId: String, name: String?) {
        // The name key is sent only when given, so the body is {"id":"x"} or
        // {"id":"x","name":"Den"}.
        val body = JSONObject().put("id", deviceId).apply { if (name != null) put("name", name) }
        // The Result is dropped, so a failed adoption reaches no caller.
        call { it.text("api/v1/devices", RequestMethod.POST, body.toString()) }
    }

    override suspend fun controlDevice(id: String, action: ActionType, args: MutableMap<String, Any?>.() -> Unit) {
        // The lambda fills an insertion-ordered map, so keys reach the body builder in the order
        // they were set.
        val body = Utils.getJsonBodyFromArgs(LinkedHashMap<String, Any?>().apply(args))
        // Sends to api/v1/devices/<id>/actions/<typeName>. A failure is only logged as a warning.
        call { it.text("api/v1/devices/$id/actions/${action.typeName}", RequestMethod.PATCH, body) }
            .onFailure { timber.log.Timber.w("controlDevice($id, ${action.typeName}): $it") }
    }

    override suspend fun controlDevice(id: String, action: ActionType, body: DeviceEnableBody) =
        controlDevice(id, action) { body.invoke(this) }

    override suspend fun deleteDevice(id: String?) {
        // The id goes into both the path and the body. Any failure is dropped.
        call { it.text("api/v1/devices/$id", RequestMethod.DELETE, JSONObject().put("deviceId", id).toString()) }
    }

    override suspend fun updateDeviceName(deviceId: String, deviceName: String): Result<SpaceNameData> = call {
        it.text("api/v1/devices/$deviceId", RequestMethod.PUT, JSONObject().put("name", deviceName).toString())
        // The reply is ignored, and the result echoes the requested id and name.
        SpaceNameData(deviceId, deviceName)
    }

    override suspend fun getSystemStatus(): Result<SystemStatus> =
        call { one(it.text("api/v1/system/status", RequestMethod.GET), SystemStatus::class.java) }

    override suspend fun getWifiAutoLinkDevices(): Result<List<AutoLinkDevice>?> =
        call { list(it.text("api/v1/devices?state=autolink", RequestMethod.GET), AutoLinkDevice::class.java) }

    override suspend fun autoLinkWifiDevice(deviceId: String) {
        // The bare device id is the body, not a JSON object.
        call { it.text("api/v1/devices", RequestMethod.POST, deviceId) }
    }

    override suspend fun autoLinkDone(deviceId: String) {
        // Sends {"ids":["<deviceId>"]}.
        call { it.text("api/v1/autolink/done", RequestMethod.POST, JSONObject().put("ids", JSONArray().put(deviceId)).toString()) }
    }

    override suspend fun getSpaceName(): Result<SpaceNameData> = call {
        // Pairs the console id, or an empty id when none is set, with the name from the reply.
        SpaceNameData(RoomFocus.consoleId.orEmpty(), one(it.text("api/v1/space", RequestMethod.GET), RawSpaceName::class.java).spaceName)
    }

    override suspend fun updateSpaceName(name: String): Result<Boolean> = call {
        it.text("api/v1/space", RequestMethod.POST, JSONObject().put("space_name", name).toString())
        // True whenever the request did not throw. The reply is not read.
        true
    }

    override suspend fun analyticsLaunched(timestamp: Long, local: Boolean): Result<Boolean?> = call {
        // Sends {"timestamp":<ms>,"local":<flag>}, and succeeds whenever no exception is thrown.
        it.text("api/v1/analytics/launch?platform=Android", RequestMethod.POST,
            JSONObject().put("timestamp", timestamp).put("local", local).toString())
        true
    }

    override suspend fun getNewestFirmwareVersion(): Result<String?> =
        call { list(it.text("api/v1/devices/fwcheck", RequestMethod.GET), Version::class.java).firstOrNull()?.name }

    override suspend fun getGroups(): Result<List<Group>?> =
        call { list(it.text("api/v1/groups", RequestMethod.GET), RawGroup::class.java).map(RawGroup::toGroup) }

    override suspend fun updateGroupInfo(groupId: String, groupType: String, logo: String, groupName: String): Result<Group?> = call {
        // The body sends the group name, type and logo. createGroup below adds parent and sends
        // assetId as the logo.
        val body = JSONObject().put("name", groupName).put("type", groupType).put("logo", logo)
        one(it.text("api/v1/groups/$groupId", RequestMethod.PUT, body.toString()), RawGroup::class.java).toGroup()
    }

    override suspend fun createGroup(name: String, type: String, assetId: String, parent: String): Result<Group> = call {
        val body = JSONObject().put("name", name).put("type", type).put("logo", assetId).put("parent", parent)
        one(it.text("api/v1/groups", RequestMethod.POST, body.toString()), RawGroup::class.java).toGroup()
    }

    override suspend fun groupDevice(groupId: String, devices: List<String>): Result<String?> = call {
        // Replaces the group's device list with {"devices":[...]} and returns the raw reply text.
        it.text("api/v1/groups/$groupId/devices", RequestMethod.PUT, JSONObject().put("devices", JSONArray(devices)).toString())
    }

    override suspend fun addDevicesToGroup(deviceIds: Array<String>, groupId: String): Result<String?> =
        groupDevice(groupId, deviceIds.toList())

    override suspend fun deleteGroup(groupId: String): Result<String?> =
        call { it.text("api/v1/groups/$groupId", RequestMethod.DELETE) }
}
