/*
 * JSON shape of a saved preset. Each key is optional: a missing key gives timestamp -1, an empty
 * name or a default table.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MqttEqualizerPreset(
    val timestamp: Long = -1L,
    val name: String = "",
    val table: MqttPresetTable = MqttPresetTable()
)
