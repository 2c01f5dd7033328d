/*
 * Reads the device's Android minimum app version; null if disconnected or none reported.
 */
package device.sync

import kotlinx.coroutines.withContext

suspend fun MqttDeviceClient.fetchMinAppVersionCoroutine(deviceId: String): String? =
    withContext(dispatcher) {
        if (!mqttManager.isConnected(deviceId)) return@withContext null
        mqttManager.fetchMinimumAppVersion(deviceId)?.android
    }
