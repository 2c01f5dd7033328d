/*
 * Converts an equalizer status event into the domain equalizer and stores it under the event's
 * device id through the device DAO.
 */
package device.sync

import app.devices2.DeviceEqualizerEntity
import com.ui.unifi.play.equalizer.data.toEqualizer
import com.ui.unifi.play.utility.MqttStatusEvent

suspend fun DeviceRepository2.equalizerSyncCoroutine(it: MqttStatusEvent.Equalizer) {
    val (deviceId, it1) = it
    val equalizer = it1.toEqualizer()
    deviceLocalDataSource.deviceDao.updateDeviceEqualizer(
        DeviceEqualizerEntity(deviceId, equalizer)
    )
}
