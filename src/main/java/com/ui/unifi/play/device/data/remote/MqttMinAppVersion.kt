/*
 * Pairs a channel with Android and iOS version strings, serialized by Moshi.
 */
package com.ui.unifi.play.device.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MqttMinAppVersion(
    val channel: String,
    val android: String,
    val ios: String
)
