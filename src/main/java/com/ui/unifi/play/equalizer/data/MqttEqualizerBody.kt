/*
 * JSON shape of the equalizer payload. active_profile, active_table and active_preset have no
 * defaults and must be present; the other keys fall back to true or to empty lists.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MqttEqualizerBody(
    val enabled: Boolean? = true,
    val profiles: List<MqttEqualizerProfile> = emptyList(),
    @Json(name = "active_profile") val activeProfile: String,
    @Json(name = "active_table") val activeTable: MqttPresetTable,
    @Json(name = "custom_presets") val customPresets: List<MqttEqualizerPreset> = emptyList(),
    @Json(name = "active_preset") val activePreset: String
)
