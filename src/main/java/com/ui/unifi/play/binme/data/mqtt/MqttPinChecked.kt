/*
 * Moshi-mapped reply carrying a request id and a boolean result that defaults to false.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MqttPinChecked(
    @Json(name = "request_id") val requestId: String,
    val result: Boolean = false
)
