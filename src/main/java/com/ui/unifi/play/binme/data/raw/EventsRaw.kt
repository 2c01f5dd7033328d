/*
 * Holds the nullable schedule list read from an event's events object.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsRaw(val schedules: List<ScheduleRaw>?)
