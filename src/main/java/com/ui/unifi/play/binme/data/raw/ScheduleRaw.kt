/*
 * Holds one schedule entry as read from JSON: hour and minute must be passed to the constructor,
 * while the other five default to null.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleRaw(
    val hour: Int?,
    val minute: Int?,
    val dayOfWeek: String? = null,
    val repeatFor: Int? = null,
    val notAfter: String? = null,
    val notBefore: String? = null,
    val excludeDates: List<String>? = null
)
