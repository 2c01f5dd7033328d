/*
 * Holds the MQTT manager and three maps, keyed by request ID, of device PINs whose admin_lock
 * replies are still awaited.
 */
package app.adminlock

import kotlinx.coroutines.CoroutineDispatcher
import com.ui.unifi.play.utility.MqttManager

class PinSessionManager(
    val dispatcher: CoroutineDispatcher,
    val mqttManager: MqttManager
) {
    val pinChecks = LinkedHashMap<String, DevicePin>()
    val adminLocks = LinkedHashMap<String, DevicePin>()
    val unlockChecks = LinkedHashMap<String, DevicePin>()
}
