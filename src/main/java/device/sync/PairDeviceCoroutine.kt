/*
 * Runs the blocking sub-zone pairing call on the client's dispatcher and returns its result.
 */
package device.sync

import kotlinx.coroutines.withContext

suspend fun MqttDeviceClient.pairDeviceCoroutine(deviceId: String, subZoneId: String) =
    withContext(dispatcher) {
        mqttManager.pairDeviceWithSybZoneBlocking(deviceId, subZoneId)
    }
