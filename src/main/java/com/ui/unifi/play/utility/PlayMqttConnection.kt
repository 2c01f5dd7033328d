/*
 * Keeps one MQTT client to a speaker and exposes its life as connectionState and its parsed
 * replies as eventsFlow. createConnection builds the client, subscribes to the status topic on
 * every connect or reconnect, and tells the shared listeners. publish sends requests at QoS 1, but
 * only while connected, and disconnect tears the client down and sets Disconnected. The client
 * field is the shared state: publish and disconnect each read it once into a local, and disconnect
 * nulls it before closing.
 */
package com.ui.unifi.play.utility

import android.content.Context
import app.remote.EncryptedStorage
import com.ui.unifi.core.base.Environment
import com.ui.unifi.play.binme.BinmeMqttParser
import com.ui.unifi.play.model.data.device.AmpDevice
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import logging.AppLogger
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * One MQTT connection to a speaker: the broker runs on the speaker at its ip, on the port of the
 * [Environment.MQTT_PORT_SETTING] setting. Requests go to [requestTopic]; the speaker's replies and
 * events arrive on [statusTopic] as binme messages, which [parser] turns into [eventsFlow].
 */
class PlayMqttConnection(
    private val playStorage: EncryptedStorage,
    ampDevice: AmpDevice,
    private val listeners: CopyOnWriteArraySet<IMqttManagerListener>,
    private val parser: BinmeMqttParser,
) {
    var device: AmpDevice? = ampDevice
        private set

    /**
     * Fixed at construction, so topics and log lines keep this id even though device is a var.
     */
    private val deviceId: String = ampDevice.id

    private var client: MqttAsyncClient? = null

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Not deduplicated: Disconnected followed by Error maps to false twice.
     */
    val isConnectedFlow: Flow<Boolean> = connectionState.map { it == ConnectionState.Connected }

    /**
     * There is no replay, so events emitted with no collector are lost. A collector more than 64
     * events behind loses the oldest, and tryEmit never suspends or fails.
     */
    private val _eventsFlow = MutableSharedFlow<MqttStatusEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventsFlow: SharedFlow<MqttStatusEvent> = _eventsFlow.asSharedFlow()

    /**
     * Asks Paho directly, so it can briefly disagree with connectionState, which only callbacks
     * and disconnect set.
     */
    fun isConnected(): Boolean = client?.isConnected == true

    fun createConnection(context: Context) {
        // Without an ip no client is made and the state is left as it was.
        val ip = device?.ip ?: return
        // Each call gets a fresh random client id, so the broker never sees two sessions sharing
        // one. MemoryPersistence keeps in-flight QoS 1 messages only in memory.
        val mqttClient = MqttAsyncClient(
            "tcp://$ip:${Environment.mqttPort}",
            "play-android-" + UUID.randomUUID(),
            MemoryPersistence(),
        )
        client = mqttClient
        mqttClient.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                // A clean session drops its subscriptions, so the status topic is subscribed again
                // after each automatic reconnect, not only after the first connect.
                mqttClient.subscribe(statusTopic(deviceId), 1)
                _connectionState.value = ConnectionState.Connected
                listeners.forEach { it.onConnected(deviceId) }
            }

            override fun connectionLost(cause: Throwable?) {
                AppLogger.warn("connectionLost: $deviceId, ${cause?.message}")
                // With automatic reconnect on, Paho retries, and connectComplete sets Connected
                // again.
                _connectionState.value = ConnectionState.Disconnected
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                // Payloads for which the parser returns null are dropped.
                parser.parse(deviceId, message.payload)?.let { _eventsFlow.tryEmit(it) }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        val options = MqttConnectOptions().apply {
            isCleanSession = true
            isAutomaticReconnect = true
            connectionTimeout = CONNECTION_TIMEOUT_SECONDS
            // A connect sends its refresh requests in one burst, and adoption sends them again
            // while the first acks may still be out: Paho's default of 10 refused the rest.
            maxInflight = MAX_INFLIGHT
        }
        mqttClient.connect(options, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {}

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable) {
                AppLogger.error(exception, "createConnection: $deviceId failed")
                _connectionState.value = ConnectionState.Error(exception)
                listeners.forEach { it.onFailure(deviceId, exception) }
            }
        })
    }

    /**
     * Sends a binme request to the speaker; dropped with a log line while not connected.
     */
    fun publish(payload: ByteArray) {
        // Read once, so a concurrent disconnect that nulls the field cannot change the client
        // between the check and the send.
        val mqttClient = client
        if (mqttClient == null || !mqttClient.isConnected) {
            AppLogger.warn("publish: $deviceId is not connected")
            return
        }
        try {
            mqttClient.publish(requestTopic(deviceId), MqttMessage(payload).apply { qos = 1 })
        } catch (e: MqttException) {
            // The connection can drop between the check above and the send.
            AppLogger.warn("publish: $deviceId failed, ${e.message}")
        }
    }

    fun disconnect() {
        val mqttClient = client ?: return
        // Cleared first, so publish and isConnected stop using this client at once and a second
        // disconnect returns early.
        client = null
        try {
            if (mqttClient.isConnected) {
                try {
                    // Waits up to 3000 ms; a timeout or failure falls back to a forced disconnect
                    // with no quiesce time.
                    mqttClient.disconnect().waitForCompletion(DISCONNECT_TIMEOUT_MS)
                } catch (e: MqttException) {
                    AppLogger.warn("disconnect: $deviceId did not complete, ${e.message}")
                    mqttClient.disconnectForcibly(0, DISCONNECT_TIMEOUT_MS)
                }
            }
            // Releases the client's resources, and is reached even when the client was not
            // connected.
            mqttClient.close()
        } catch (e: Exception) {
            AppLogger.error(e, "disconnect: $deviceId")
        }
        // Set here because Paho does not call connectionLost for a disconnect the app asks for; it
        // is set even if closing threw.
        _connectionState.value = ConnectionState.Disconnected
    }

    /**
     * Example: device id abc gives play/abc/request and play/abc/status.
     */
    companion object {
        private const val CONNECTION_TIMEOUT_SECONDS = 60
        private const val DISCONNECT_TIMEOUT_MS = 3000L
        private const val MAX_INFLIGHT = 64

        /** Topic the app publishes its requests to. */
        fun requestTopic(deviceId: String): String = "play/$deviceId/request"

        /** Topic the speaker publishes its replies and events to. */
        fun statusTopic(deviceId: String): String = "play/$deviceId/status"
    }
}
