package com.ui.unifi.play.utility

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ui.unifi.play.binme.BinmeMqttParser
import com.ui.unifi.play.binme.data.mqtt.MqttApScanResult
import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import com.ui.unifi.play.binme.data.mqtt.MqttGroupsBody
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.binme.data.mqtt.MqttPublishHeader
import com.ui.unifi.play.binme.data.mqtt.MqttSupportFileResult
import com.ui.unifi.play.binme.data.mqtt.asMqttGroups
import com.ui.unifi.play.device.data.remote.MqttMinAppVersion
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import com.ui.unifi.play.model.repository.ble.message.PartHeader
import com.ui.unifi.play.ucore.data.Group
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import app.remote.EncryptedStorage

/**
 * Manager class for controlling AMP MQTT devices.
 *
 * Manages a collection of [PlayMqttConnection] instances, handling
 * creating, restoring, and dropping MQTT connections.
 */
class MqttManager(
    private val application: Application,
    private val networkManager: NetworkManager,
    private val playStorage: EncryptedStorage,
    private val externalScope: CoroutineScope,
) {
    private val parser = BinmeMqttParser()

    private val listeners = CopyOnWriteArraySet<IMqttManagerListener>()

    private val connections = MutableStateFlow<Map<String, PlayMqttConnection>>(emptyMap())

    /**
     * Connection state changes of all connections, as pairs of device id and connected flag.
     */
    val connectionStates: Flow<Pair<String, ConnectionState>>
        get() = connections.transformLatest { connectionMap -> connectionStatesFlatMap(connectionMap) }

    /**
     * Ids of the devices whose connection is down (disconnected or failed).
     */
    val disconnectedDeviceIds: Flow<Set<String>>
        get() = connectionStates
            .runningFold(emptyMap<String, ConnectionState>()) { states, (id, state) -> states + (id to state) }
            .map { states -> states.filterValues { it == ConnectionState.Disconnected || it is ConnectionState.Error }.keys }

    val extraInfoEvents: Flow<MqttStatusEvent.ExtraInfo>
        get() = getEvents()

    val infoEvents: Flow<MqttStatusEvent.Info>
        get() = getEvents()

    /**
     * Flow of info events from a specific AMP device.
     */
    fun getInfoEvents(deviceId: String): Flow<MqttStatusEvent.Info> = getEventsByDevice(deviceId)

    /**
     * Creates a MQTT connection for the device, replacing any existing one.
     */
    internal fun createConnection(ampDevice: AmpDevice) {
        // Without WiFi this returns silently, so a caller such as connect waits until its timeout.
        if (networkManager.isWiFiConnected().not()) {
            AppLogger.warn("createConnection: WiFi is not connected.")
            return
        }
        // The old connection for the same id is disconnected before the replacement is stored.
        removeConnection(ampDevice.id)
        // The same listener set is passed to every connection.
        val connection = PlayMqttConnection(
            playStorage,
            ampDevice,
            listeners,
            parser
        )
        // The map is updated before connecting so that flows built on connections already see this
        // connection's state and events.
        connections.update { it + (ampDevice.id to connection) }
        connection.createConnection(application.applicationContext)
    }

    /**
     * Builds a binme payload from a JSON header and a JSON body.
     */
    private fun createPayload(
        type: String,
        action: String,
        rawBody: Any? = null,
        compressed: Boolean = false,
    ): ByteArray {
        val headerBytes = Gson().toJson(
            MqttPublishHeader(
                type = type,
                action = action
            )
        ).toByteArray()
        // A String is sent unchanged as the JSON body; any other object is serialized.
        val bodyRaw = when (rawBody) {
            is String -> rawBody
            // A missing body becomes an empty JSON object.
            null -> "{}"
            else -> GsonBuilder().disableHtmlEscaping().create().toJson(rawBody)
        }
        val bodyBytes = bodyRaw.toByteArray()
        val payload = BinmeMessageHelper.rawBinmeMessage(
            headerBytes,
            PartHeader.Format.JSON,
            bodyBytes,
            PartHeader.Format.JSON,
            compressed
        ).array()
        return payload
    }

    /**
     * Disconnect all MQTT connections.
     */
    private fun disconnectAll() {
        // The map is cleared before disconnecting, so flow subscribers drop these connections
        // before they go down.
        val oldConnections = connections.value
        connections.update { emptyMap() }
        oldConnections.values.forEach { it.disconnect() }
    }

    /**
     * get specific [PlayMqttConnection] to given AMP device id.
     */
    internal fun getConnection(deviceId: String): PlayMqttConnection? = connections.value[deviceId]

    /**
     * get flow of events from all AMP MQTT connections.
     */
    private inline fun <reified T : MqttStatusEvent> getEvents(): Flow<T> {
        // flatMapLatest rebuilds the merged stream whenever the map changes, so events stop from
        // removed connections and start from added ones.
        return connections.flatMapLatest { connectionMap ->
            connectionMap.values.map { it.eventsFlow }.merge().filterIsInstance<T>()
        }
    }

    /**
     * get flow of events from specific AMP MQTT connection by AMP id.
     */
    private inline fun <reified T : MqttStatusEvent> getEventsByDevice(deviceId: String): Flow<T> {
        // The connection is looked up once, at call time; with no connection the flow is empty, so
        // first-element waits return null immediately.
        return getConnection(deviceId)?.eventsFlow?.filterIsInstance<T>() ?: emptyFlow()
    }

    /**
     * Waits for the first status event of the given type from the device, or null
     * if there is no connection for it.
     */
    private suspend inline fun <reified T : MqttStatusEvent> awaitStatusEvent(
        deviceId: String,
        timeout: Duration = 3000.milliseconds,
    ): T? {
        // A missing reply within the timeout, or a missing connection, returns null.
        return withTimeoutOrNull(timeout) {
            getConnection(deviceId)?.eventsFlow?.filterIsInstance<T>()?.first()
        }
    }

    /**
     * Requests an update check on an AMP device and waits for its extra info.
     */
    suspend fun checkForUpdate(deviceId: String) {
        withTimeout(GENERAL_TIMEOUT) {
            // The request and the wait for ExtraInfo run concurrently, and both must finish within
            // GENERAL_TIMEOUT (3 s) or the call throws.
            val checkUpdate = launch {
                controlDevice(deviceId, action = "check_update")
            }
            val awaitCheckUpdate = launch {
                getEventsByDevice<MqttStatusEvent.ExtraInfo>(deviceId).firstOrNull()
            }
            joinAll(awaitCheckUpdate, checkUpdate)
        }
    }

    /**
     * Creates and connects to an AMP device.
     */
    suspend fun connect(device: AmpDevice) {
        if (isConnected(device.id)) {
            return
        }
        withTimeout(60000.milliseconds) {
            // Both jobs are launched in the timeout block, so hitting the 60 s limit cancels them
            // together with the joinAll wait.
            coroutineScope {
                // Subscribed before the connection is created, so the first connected emission for
                // this id cannot be missed; connectionStates re-subscribes when the map gains the
                // new entry.
                val awaitConnected = launch {
                    connectionStates.first { (id, state) -> id == device.id && state == ConnectionState.Connected }
                }
                val createConnection = launch {
                    this@MqttManager.createConnection(device)
                }
                joinAll(awaitConnected, createConnection)
            }
        }
    }

    /**
     * Sends a control command to the AMP device with a given action and arguments.
     */
    fun controlDevice(
        deviceId: String,
        type: String = "request",
        action: String,
        args: MutableMap<String, Any>.() -> Unit = {},
    ) {
        // LinkedHashMap keeps the arguments in the order the builder adds them.
        val map = LinkedHashMap<String, Any>()
        map.args()
        val body = Utils.getJsonBodyFromArgs(map)
        AppLogger.debug("controlDevice: deviceId: $deviceId, publish action=$action, body=$body")
        val conn = getConnection(deviceId)
        if (conn != null) {
            // With no connection the command is only logged, never queued.
            conn.publish(createPayload(type, action, body))
        } else {
            AppLogger.warn("controlDevice: $deviceId is not found.")
        }
    }

    /**
     * Requests additional device information. Returns null
     * if device information is not successfully fetched.
     *
     * @return extra device information on success, or null.
     */
    suspend fun fetchExtraInfo(deviceId: String): MqttExtraInfo? {
        controlDevice(deviceId, action = "extra_info")
        return awaitStatusEvent<MqttStatusEvent.ExtraInfo>(deviceId)?.body
    }

    /**
     * Requests device information. Returns null
     * if device information is not successfully fetched.
     *
     * @param deviceId the device id.
     *
     * @return device information on success, or null.
     */
    suspend fun fetchInfo(deviceId: String): MqttInfoBody? {
        // Returns null without publishing when the device is not connected; the reply may take up
        // to 30 s.
        if (isConnected(deviceId).not()) return null
        controlDevice(deviceId, action = "info")
        return awaitStatusEvent<MqttStatusEvent.Info>(deviceId, 30.seconds)?.body
    }

    /**
     * Fetches the minimum app version required by the device.
     *
     * @return [MqttMinAppVersion] if success, null otherwise.
     */
    suspend fun fetchMinimumAppVersion(deviceId: String): MqttMinAppVersion? {
        controlDevice(deviceId, action = "minimum_app_version")
        return awaitStatusEvent<MqttStatusEvent.MinAppVersion>(deviceId)?.body
    }

    /**
     * Fetches device support file.
     *
     * @return [MqttSupportFileResult] if success, null otherwise.
     */
    suspend fun fetchSupportFile(deviceId: String): MqttSupportFileResult? {
        controlDevice(deviceId, action = "support_file")
        return awaitStatusEvent<MqttStatusEvent.SupportFile>(deviceId, GET_DEVICE_SUPPORT_FILE_TIMEOUT)?.body
    }

    /**
     * Asks the AMP device to force an update.
     */
    fun forceUpdateDevice(deviceId: String) {
        controlDevice(deviceId, action = "force_update")
    }

    /**
     * Returns true if this connection is online and ready.
     */

    fun isConnected(deviceId: String): Boolean {
        return getConnection(deviceId)?.isConnected() ?: false
    }

    /**
     * Pairs the given connected device to a SYB pairing code.
     */

    suspend fun pairDeviceWithSybZoneBlocking(deviceId: String, code: String): String? {
        // The speaker's pairing state as its info reports it (soundtrack_paired); throws if none
        // arrives within 10 s.
        return withTimeout(PAIR_SYB_ZONE_TIMEOUT) { PairDeviceWithSybZoneBlockingLambda(this@MqttManager, deviceId, code)(this) }
    }

    /**
     * Registers listeners that receive important updates from this controller.
     */
    fun registerListener(listener: IMqttManagerListener) {
        // The set is thread-safe on its own; the lock also orders these calls against the clear in
        // release.
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * Releases resources held by all of the active MQTT connections.
     */
    fun release() {
        disconnectAll()
        synchronized(listeners) { listeners.clear() }
    }

    /**
     * Drops the MQTT connection with the given AMP device id.
     */
    fun removeConnection(deviceId: String) {
        val conn = getConnection(deviceId)
        if (conn != null) {
            // The connection is disconnected before it is removed from the map.
            conn.disconnect()
            connections.update { currentConnectionMap ->
                currentConnectionMap - deviceId
            }
        } else {
            AppLogger.warn("removeConnection: $deviceId is not found.")
        }
    }

    /**
     * Requests the list of nearby APs.
     *
     * @return scan result of WiFi APs.
     */
    suspend fun scanApList(deviceId: String): MqttApScanResult? {
        controlDevice(deviceId, action = "ap_list")
        return awaitStatusEvent<MqttStatusEvent.ApScanResult>(deviceId, SCAN_AP_LIST_TIMEOUT)?.body
    }

    /**
     * Sends the given groups to an AMP device.
     */
    fun setGroups(deviceId: String, timestamp: Long, groups: List<Group>) {
        val _groups = MqttGroupsBody(timestamp, groups.asMqttGroups())
        // If serialization fails, the empty string is published as the body, because a String body
        // is passed through as is.
        val body = try {
            ParserHelper.moshi.adapter(MqttGroupsBody::class.java).toJson(_groups)
        } catch (e: Exception) {
            AppLogger.error("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            ""
        }
        AppLogger.debug("setGroups: deviceId=$deviceId, body=$body")
        val conn = getConnection(deviceId)
        if (conn != null) {
            conn.publish(createPayload("request", action = "set_groups", body))
        } else {
            AppLogger.warn("setGroups: $deviceId is not found.")
        }
    }

    /**
     * Unpairs the given connected device from its SYB pairing code.
     */

    fun unpairDeviceWithSybZone(deviceId: String) {
        controlDevice(deviceId, action = "set_pair_soundtrack") {
            put("pair", false)
            put("code", "")
        }
    }

    /**
     * Unregisters listeners that receive important updates from this controller.
     */
    fun unregisterListener(listener: IMqttManagerListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Updates the device/space name of an existing MQTT connection with the
     * given AMP device id. A null or empty name is not sent.
     *
     * @return the device of the connection
     */
    fun updateDeviceInfo(
        deviceId: String,
        deviceName: String? = null,
        spaceName: String? = null,
    ): AmpDevice? {
        // Unlike the other commands, a missing connection throws here.
        val conn = getConnection(deviceId)
            ?: throw RuntimeException("cannot find mqtt connection with id: $deviceId")
        val body = try {
            val timeObj = JSONObject().apply {
                // Epoch seconds, for example 1,700,000,000,123 ms becomes 1,700,000,000 s.
                put("timestamp", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                put("timezone", TimeZone.getDefault().id)
            }
            val bodyObj = JSONObject().apply {
                put("time", timeObj)
                when {
                    // Keys for null or empty names are left out, so the device keeps its current
                    // values.
                    deviceName.isNullOrEmpty() -> {}
                    else -> put("deviceName", deviceName)
                }
                when {
                    spaceName.isNullOrEmpty() -> {}
                    else -> put("space", spaceName)
                }
            }
            bodyObj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            // On a JSON error the body is null, which createPayload sends as {}.
            null
        }
        conn.publish(
            createPayload(
                type = "request",
                action = "set_info",
                body
            )
        )
        return conn.device
    }

    /**
     * Updates the device of an existing MQTT connection with the
     * given AMP device address (i.e. IP).
     */
    fun updateDeviceIp(deviceId: String, newIp: String) {
        val currentConnection = getConnection(deviceId)
        if (currentConnection != null) {
            val device = currentConnection.device
            // A connection is rebuilt only when the address actually changes; unknown ids and null
            // devices are ignored.
            if (device != null && device.ip != newIp) {
                AppLogger.debug("updateDeviceIp: deviceId=$deviceId, old=${device.ip}, new=$newIp")
                createConnection(device.copy(ip = newIp))
            }
        }
    }

    val onlineStatusEvents: Flow<MqttStatusEvent.Online>
        get() = getEvents()

    val adminLockEvents: Flow<MqttStatusEvent.AdminLock>
        get() = getEvents()

    /**
     * Flow for all alarm event from any device.
     */
    val alarmsEvents: Flow<MqttStatusEvent.Alarms>
        get() = getEvents()

    val groupsEvents: Flow<MqttStatusEvent.Groups>
        get() = getEvents()

    val quietsEvents: Flow<MqttStatusEvent.Quiets>
        get() = getEvents()

    val subAudioEvents: Flow<MqttStatusEvent.SubAudio>
        get() = getEvents()

    val equalizerEvents: Flow<MqttStatusEvent.Equalizer>
        get() = getEvents()

    /**
     * Flow for metadata events of a specific device.
     */
    fun getMetadataEvents(deviceId: String): Flow<MqttStatusEvent.Metadata> = getEventsByDevice(deviceId)

    /**
     * Requests the groups the device keeps; null without a reply within the timeout.
     */
    suspend fun getGroups(deviceId: String): MqttGroupsBody? {
        controlDevice(deviceId, action = "groups")
        return withTimeoutOrNull(GENERAL_TIMEOUT) {
            getEventsByDevice<MqttStatusEvent.Groups>(deviceId).firstOrNull()?.body
        }
    }

    // Waits for the next status event of type T from the device; null on timeout or without a connection
    internal suspend inline fun <reified T : MqttStatusEvent> awaitStatusEventOrNull(
        deviceId: String,
        timeout: Duration = Duration.INFINITE,
    ): T? = withTimeoutOrNull(timeout) {
        // A missing connection makes the block return null at once instead of waiting out the
        // timeout; a zero or negative timeout also yields null straight away.
        val connection = getConnection(deviceId)

        connection?.eventsFlow?.filterIsInstance<T>()
            ?.firstOrNull()
    }

    suspend fun fetchInfo(deviceId: String, timeout: Duration): MqttStatusEvent.Info? =
        awaitStatusEventOrNull<MqttStatusEvent.Info>(deviceId, timeout)

    suspend fun fetchSupportFile(deviceId: String, timeout: Duration): MqttStatusEvent.SupportFile? {
        controlDevice(deviceId, action = "support_file")
        return awaitStatusEventOrNull<MqttStatusEvent.SupportFile>(deviceId, timeout)
    }

    suspend fun scanApList(deviceId: String, timeout: Duration): MqttStatusEvent.ApScanResult? {
        controlDevice(deviceId, action = "ap_list")
        return awaitStatusEventOrNull<MqttStatusEvent.ApScanResult>(deviceId, timeout)
    }

    suspend fun checkForUpdate(deviceId: String, timeout: Duration): MqttStatusEvent.Info? = coroutineScope {
        // Waits for an info event that reports a new firmware version
        suspend fun awaitCheckUpdate(): MqttStatusEvent.Info? = withTimeoutOrNull(timeout) {
            getConnection(deviceId)?.eventsFlow?.filterIsInstance<MqttStatusEvent.Info>()
                ?.filter { event -> !event.body.newFirmwareVersion.isNullOrEmpty() }
                ?.firstOrNull()
        }

        launch { checkUpdate(this@MqttManager, deviceId) }
        awaitCheckUpdate()
    }

    companion object {
        private val GET_DEVICE_SUPPORT_FILE_TIMEOUT = 60.seconds
        private val SCAN_AP_LIST_TIMEOUT = 60.seconds
        private val PAIR_SYB_ZONE_TIMEOUT = 10.seconds
        private val GENERAL_TIMEOUT = 3.seconds
    }
}
