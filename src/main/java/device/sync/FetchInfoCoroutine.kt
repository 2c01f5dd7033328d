/*
 * Requests device info over MQTT on the client's dispatcher, giving null when the device is
 * disconnected.
 */
package device.sync

import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import kotlinx.coroutines.withContext

suspend fun MqttDeviceClient.fetchInfoCoroutine(deviceId: String): MqttInfoBody? =
    withContext(dispatcher) {
        if (!mqttManager.isConnected(deviceId)) return@withContext null
        mqttManager.fetchInfo(deviceId)
    }
