/*
 * Suspends until the MQTT connection for a device is up, then sends that device a groups control
 * action.
 */
package device.sync

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun MqttDeviceClient.ensureConnectedCoroutine(deviceId: String) {
    withContext(dispatcher) {
        // An already connected device skips the wait.
        if (!mqttManager.isConnected(deviceId)) {
            // Wait until the MQTT connection for this device reports it is connected.
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = ConnectedListener(deviceId, this@ensureConnectedCoroutine, cont)
                mqttManager.registerListener(listener)
                // Cancelling the wait removes the listener, which would otherwise stay registered
                // with the manager.
                cont.invokeOnCancellation {
                    mqttManager.unregisterListener(listener)
                }
            }
        }
        mqttManager.controlDevice(deviceId, action = "groups")
    }
}
