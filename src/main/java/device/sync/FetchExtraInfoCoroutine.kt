/*
 * Fetches extra device info over MQTT on the client's dispatcher; a disconnected device yields
 * null.
 */
package device.sync

import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import kotlinx.coroutines.withContext

suspend fun MqttDeviceClient.fetchExtraInfoCoroutine(deviceId: String): MqttExtraInfo? =
    withContext(dispatcher) {
        if (!mqttManager.isConnected(deviceId)) return@withContext null
        mqttManager.fetchExtraInfo(deviceId)
    }
