package com.ui.unifi.play.model.repository.console

/**
 * 停止闹钟
 * @param deviceId 设备ID
 * @param alarmId	闹钟ID
 */
internal fun StandaloneDeviceRepository.stopAlarm2(deviceId: String, alarmId: String) {
    // Stopping reuses the "set_alarm" command; the "stop" action and alarm id select which alarm.
    mqttManager.controlDevice(deviceId, action = "set_alarm") {
        this["alarm_id"] = alarmId
        this["action"] = "stop"
    }
}
