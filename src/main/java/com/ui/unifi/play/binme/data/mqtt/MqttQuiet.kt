/*
 * Moshi-mapped quiet-period payload with start and end hour and minute, a repeat list and a
 * wind-down value. asEntity copies it into a QuietEntity tied to a caller-given device id.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quiet.QuietEntity

@JsonClass(generateAdapter = true)
data class MqttQuiet(
    val timestamp: Long = 0,
    val id: String,
    @Json(name = "start_hour") val startHour : Int = 0,
    @Json(name = "start_minute") val startMinute : Int = 0,
    @Json(name = "end_hour") val endHour : Int = 0,
    @Json(name = "end_minute") val endMinute : Int = 0,
    val repeat: List<Int>,
    @Json(name = "wind_down") val windDown : Int = 0
) {
    /**
     * The arguments are positional and follow a different order than the properties, so they must
     * track QuietEntity's parameter order.
     */
    fun asEntity(deviceId: String): QuietEntity = QuietEntity(
        this.startHour,
        this.startMinute,
        this.endHour,
        this.endMinute,
        this.windDown,
        this.timestamp,
        this.id,
        deviceId,
        this.repeat
    )

}
