/*
 * Applies an online-status event to the stored device state and the progress store. A DISCONNECTED
 * from the body is replaced by the stored state when that is UPDATING or REBOOTING, so an
 * upgrading device keeps its state. Unlike connectionStateUpdate, the resolved state is always
 * written.
 */
package device.sync

import androidx.datastore.preferences.core.edit
import app.devices2.DeviceStateEntity
import logging.AppLogger
import com.ui.unifi.play.binme.data.mqtt.MqttOnlineBody
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttStatusEvent

internal suspend fun DeviceRepository2.onlineStateUpdate(event: MqttStatusEvent.Online) {
    val newDeviceState = with(MqttOnlineBody) { event.body.toDeviceState() }
    val existingDevice = deviceLocalDataSource.getDeviceById(event.deviceId)
    val currentDeviceState = existingDevice?.state

    // 当前正在升级中的设备，暂时先不理会返回的 DISCONNECTED 状态。
    val effectiveDeviceState = if (newDeviceState == DeviceState.DISCONNECTED && currentDeviceState in DeviceRepository2.upgradeStates && currentDeviceState != null) {
        // 忽略这次 DISCONNECTED，保持原有的升级中状态
        currentDeviceState
    } else {
        newDeviceState
    }
    AppLogger.info("deviceState changed: deviceId: ${event.deviceId}, old: $currentDeviceState, new: $newDeviceState, resolved=$effectiveDeviceState")
    // When the DISCONNECTED is ignored, this writes back the unchanged upgrade state.
    val deviceStateEntity = DeviceStateEntity(deviceId = event.deviceId, effectiveDeviceState)
    // 即刻更新设备的连接状态
    deviceLocalDataSource.updateDeviceState(deviceStateEntity)

    // Only ADOPTED and UPDATING touch the progress store, whose entries handleUpgradeStatus reads
    // later.
    if (effectiveDeviceState == DeviceState.ADOPTED) {
        deviceLocalDataSource.updateProgressDataStore.edit(AdoptedPrefsEdit(event.deviceId))
    } else if (effectiveDeviceState == DeviceState.UPDATING) {
        deviceLocalDataSource.updateProgressDataStore.edit(UpdatingPrefsEdit(event.deviceId))
    }
}
