/*
 * Fetches remote info for one stored device and pairs it with the device id; a null body passes
 * through unchanged.
 */
package device.sync

import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import kotlinx.coroutines.withContext

internal suspend fun DeviceRepository2.deviceInfoFetch(entity: DeviceEntity): Pair<String, MqttInfoBody?> {
    val remoteInfo = apiSource.fetchInfoCoroutine(entity.deviceId)
    return entity.deviceId to remoteInfo
}
