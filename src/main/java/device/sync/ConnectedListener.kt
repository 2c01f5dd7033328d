/*
 * Resumes a suspended waiter once the MQTT manager reports the watched device connected, then
 * unregisters itself.
 */
package device.sync

import com.ui.unifi.play.utility.IMqttManagerListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConnectedListener(
    private val deviceId: String,
    private val client: MqttDeviceClient,
    private val continuation: CancellableContinuation<Unit>
) : IMqttManagerListener {
    override fun onConnected(id: String) {
        if (id != deviceId) return
        client.mqttManager.unregisterListener(this)
        val c = continuation
        if (c.isActive) c.resume(Unit)
    }

    /**
     * Failures are ignored, so the waiter stays suspended until a connection or cancellation.
     */
    override fun onFailure(id: String, e: Throwable) {}
}
