package app.adminlock

import H9.e
import com.ui.unifi.play.utility.MqttManager

class PinSessionManager(
    val dispatcher: e,
    val mqttManager: MqttManager
) {
    /**
     * Pending requests, keyed by request ID, in insertion order.
     */
    val pinChecks = LinkedHashMap<String, DevicePin>()
    val adminLocks = LinkedHashMap<String, DevicePin>()
    val unlockChecks = LinkedHashMap<String, DevicePin>()
}
