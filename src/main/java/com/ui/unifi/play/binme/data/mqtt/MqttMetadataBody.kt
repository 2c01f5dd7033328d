package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json

/**
 * Metadata of the media being played, as received over MQTT.
 */
data class MqttMetadataBody(
    val title: String,
    val artist: String,
    val album: String,
    val length: Int,
    val current: Int,
    @Json(name = "cover_path") val coverPath: String = "",
    val type: String?,
    val prev: Boolean? = true,
    val next: Boolean? = true
)
