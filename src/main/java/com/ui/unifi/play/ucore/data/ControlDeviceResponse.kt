package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The console's answer to a device action: the id it gave the action.
 */
@JsonClass(generateAdapter = true)
data class ControlDeviceResponse(
    @Json(name = "action_id") val actionId: String,
)
