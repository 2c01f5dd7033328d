/*
 * Stores the device info from an info event, then runs the upgrade-status check on the same body.
 */
package device.sync

import app.devices2.DeviceInfoEntity
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.utility.MqttStatusEvent

internal suspend fun DeviceRepository2.infoUpdate(event: MqttStatusEvent.Info) {
    val deviceInfo = with(MqttInfoBody) { event.body.toInfo() }
    val deviceInfoEntity = DeviceInfoEntity(event.deviceId, deviceInfo)
    deviceLocalDataSource.deviceDao.updateDeviceInfo(deviceInfoEntity) // 通过远程Info来更新设备信息
    // The check reads the raw body's upgradeStatus, not the converted info.
    DeviceRepository2.handleUpgradeStatus(this, event.deviceId, event.body) // 检查升级状态
}
