/*
 * Converts an extra-info event into an entity holding the parsed info, version and uptime, and
 * writes it for the event's device.
 */
package device.sync

import app.devices2.DeviceExtraInfoEntity
import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import com.ui.unifi.play.utility.MqttStatusEvent

internal suspend fun DeviceRepository2.extraInfoUpdate(event: MqttStatusEvent.ExtraInfo) {
    val device = with(MqttExtraInfo) { event.body.toExtraInfo() }
    // A missing version is stored as an empty string.
    val deviceExtraInfo =
        DeviceExtraInfoEntity(
            deviceId = event.deviceId, deviceExtraInfo = device, softwareVersion = device.version.orEmpty(), upTime = device.uptime
        )
    deviceLocalDataSource.deviceDao.updateDeviceExtraInfo(deviceExtraInfo)
}
