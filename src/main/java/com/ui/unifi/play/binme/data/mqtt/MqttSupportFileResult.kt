/*
 * Result payload with a required status flag and an optional filename.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MqttSupportFileResult(
    val status: Boolean,
    val filename: String? = null
)
