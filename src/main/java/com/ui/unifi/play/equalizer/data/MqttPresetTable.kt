/*
 * Holds ten Float values, each bound by @Json to a JSON key such as "32" or "1k", because those
 * keys are not valid Kotlin identifiers; a missing key yields 0f.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class MqttPresetTable(
    @Json(name = "32")
    val _32: Float = 0f,
    @Json(name = "64")
    val _64: Float = 0f,
    @Json(name = "125")
    val _125: Float = 0f,
    @Json(name = "250")
    val _250: Float = 0f,
    @Json(name = "500")
    val _500: Float = 0f,
    @Json(name = "1k")
    val _1k: Float = 0f,
    @Json(name = "2k")
    val _2k: Float = 0f,
    @Json(name = "4k")
    val _4k: Float = 0f,
    @Json(name = "8k")
    val _8k: Float = 0f,
    @Json(name = "16k")
    val _16k: Float = 0f,
)
