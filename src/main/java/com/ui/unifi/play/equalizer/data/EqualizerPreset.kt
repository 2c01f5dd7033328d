/*
 * Saved equalizer preset: a required timestamp, plus a name and table that have defaults.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EqualizerPreset(
    val timestamp: Long,
    val name: String = "",
    val table: PresetTable = PresetTable(),
)
