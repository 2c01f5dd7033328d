/*
 * Holds an event's id, name, icon, schedules, device actions, enabled flag and updatedAt value,
 * all nullable.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRaw(
  val id: String?,
  val name: String?,
  val icon: String?,
  val events: EventsRaw?,
  val actions: ActionsRaw?,
  val enabled: Boolean?,
  val updatedAt: Long?
)
