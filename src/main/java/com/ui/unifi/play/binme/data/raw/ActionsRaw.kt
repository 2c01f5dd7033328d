/*
 * Holds the nullable device list read from an event's actions object.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionsRaw(val devices: List<EventDeviceRaw>?)
