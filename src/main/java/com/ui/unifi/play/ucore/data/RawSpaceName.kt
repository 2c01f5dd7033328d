/*
 * Holds a space name mapped from the JSON key space_name.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawSpaceName(
    @Json(name = "space_name") val spaceName: String,
)
