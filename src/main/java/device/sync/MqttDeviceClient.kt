/*
 * Pairs an MQTT manager with the dispatcher its extension calls run on.
 */
package device.sync

import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.CoroutineDispatcher

class MqttDeviceClient(
    val dispatcher: CoroutineDispatcher,
    val mqttManager: MqttManager
) {
    /**
     * A missing scan result counts as false.
     */
    suspend fun getApScanStatus(deviceId: String): Boolean =
        mqttManager.scanApList(deviceId)?.status ?: false
}
