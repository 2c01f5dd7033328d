package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

/**
 * Every field is required; the JSON adapter rejects a missing or null value.
 */
@JsonClass(generateAdapter = true)
data class RawGroupDevice(
    val type: String,
    val mac: String,
    val name: String,
    val ip: String,
    val host: Boolean
)
