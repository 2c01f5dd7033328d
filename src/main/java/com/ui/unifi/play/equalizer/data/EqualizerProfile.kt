package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.AudioProfile

/**
 * Bass and treble settings for an [AudioProfile].
 *
 * @property type The audio profile type this configuration applies to.
 * @property bass The bass value for this profile.
 * @property treble The treble value for this profile.
 */
@JsonClass(generateAdapter = true)
data class EqualizerProfile(
    val type: AudioProfile = AudioProfile.MUSIC,
    val bass: Int = 0,
    val treble: Int = 0,
)
