/*
 * Pairs a nullable device string with its nullable Shadow read from JSON.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.Shadow

@JsonClass(generateAdapter = true)
data class EventDeviceRaw(val device: String?, val shadow: Shadow?)
