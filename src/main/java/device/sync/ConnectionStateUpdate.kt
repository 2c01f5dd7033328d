/*
 * Maps a connection event for one device, a device id paired with a ConnectionState, onto a stored
 * DeviceState. Initial is dropped, Connected becomes ADOPTED, and Disconnected or any Error
 * becomes DISCONNECTED. A DISCONNECTED result is not written while the stored state is UPDATING or
 * REBOOTING.
 */
package device.sync

import app.devices2.DeviceStateEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.ConnectionState

internal suspend fun DeviceRepository2.connectionStateUpdate(event: Pair<String, ConnectionState>) {
    val deviceId = event.first
    val existingDevice = deviceLocalDataSource.getDeviceById(deviceId)
    val currentDeviceState = existingDevice?.state
    val newDeviceState: DeviceState? = when (event.second) {
        ConnectionState.Initial -> {
            null
        }

        ConnectionState.Connected -> {
            DeviceState.ADOPTED
        }

        ConnectionState.Disconnected, is ConnectionState.Error -> {
            DeviceState.DISCONNECTED
        }
    }
    if (newDeviceState == null) {
        // 不应该有Initial状态，如果有直接忽略
        return
    }

    // 当前正在升级中的设备，暂时先不理会返回的 DISCONNECTED 状态。
    if (newDeviceState == DeviceState.DISCONNECTED && currentDeviceState in DeviceRepository2.upgradeStates) {
        // An unknown device has a null state, which is not in upgradeStates, so its DISCONNECTED
        // is still written.
        return
    }
    // 即刻更新设备的连接状态
    deviceLocalDataSource.updateDeviceState(
        DeviceStateEntity(
            deviceId = deviceId, deviceState = newDeviceState
        )
    )
}
