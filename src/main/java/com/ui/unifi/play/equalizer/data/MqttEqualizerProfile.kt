/*
 * Holds a profile name with bass and treble ints; a missing value defaults to the MUSIC type or 0.
 */
package com.ui.unifi.play.equalizer.data

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.AudioProfile

@JsonClass(
    generateAdapter = true,
)
data class MqttEqualizerProfile(
    val name: String = AudioProfile.MUSIC.type,
    val bass: Int = 0,
    val treble: Int = 0,
)
