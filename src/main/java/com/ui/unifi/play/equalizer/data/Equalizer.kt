/*
 * Holds the equalizer state: an enabled flag, bass and treble entries per audio profile, the
 * active profile and table, and saved custom presets.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.AudioProfile

/**
 * Defaults provide five profiles with MUSIC active and no custom presets.
 */
@JsonClass(generateAdapter = true)
data class Equalizer(
    val enabled: Boolean = true,
    val profiles: List<EqualizerProfile> = listOf(
        EqualizerProfile(AudioProfile.MUSIC),
        EqualizerProfile(AudioProfile.MOVIE),
        EqualizerProfile(AudioProfile.NIGHT),
        EqualizerProfile(AudioProfile.CUSTOM),
        EqualizerProfile(AudioProfile.OFF),
    ),
    val activeProfile: AudioProfile = AudioProfile.MUSIC,
    val activeTable: PresetTable = PresetTable(),
    val customPresets: List<EqualizerPreset> = emptyList(),
    val activePreset: String = "",
)
