/*
 * Describes one alarm as MQTT JSON, with snake_case keys mapped by the annotations, and turns it
 * into the stored alarm record for a device. Only alarmId, name and repeat have no default.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alarm.AlarmEntity

@JsonClass(generateAdapter = true)
data class MqttAlarm(
    @Json(name = "create_ts")
    val createTimestampSeconds: Long = 0,
    @Json(name = "last_modify_ts")
    val lastModifyTimestampSeconds: Long = 0,
    val on: Boolean = true,
    @Json(name = "alarm_id")
    val alarmId: String,
    val name: String,
    val hour: Int = 0,
    val minute: Int = 0,
    val sound: String = "",
    val repeat: List<Int>,
    val duration: Int = 0,
    val volume: Int = 0
) {

    /**
     * Copies each field one to one and adds deviceId, which the payload lacks, so the caller
     * decides which device owns the alarm.
     */
    fun asEntity(deviceId: String) = AlarmEntity(
        alarmId = alarmId,
        createTimestampSeconds = createTimestampSeconds,
        lastModifyTimestampSeconds = lastModifyTimestampSeconds,
        name = name,
        on = on,
        hour = hour,
        minute = minute,
        sound = sound,
        repeat = repeat,
        duration = duration,
        volume = volume,
        deviceId = deviceId
    )
}
