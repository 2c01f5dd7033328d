package device.sync

import com.ui.unifi.play.utility.MqttStatusEvent

suspend fun DeviceRepository2.alarmSyncCoroutine(it: MqttStatusEvent.Alarms) {
    val (deviceId, alarms) = it
    val localAlarms =
        alarmDataSource.alarmDao.getAlarms().filter { alarm -> alarm.deviceId == deviceId }
    val mqttAlarms =
        alarms.map { alarm -> alarm.asEntity(deviceId) }
    // Remove the stored alarms of this device that the device no longer reports.
    val staleAlarms = localAlarms - mqttAlarms.toSet()
    // Staleness uses entity equality, so a changed alarm is deleted here and then re-inserted.
    alarmDataSource.alarmDao.deleteAlarms(staleAlarms.toTypedArray())
    alarmDataSource.alarmDao.upsertAlarms(mqttAlarms)
}
