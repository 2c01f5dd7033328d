/*
 * Pairs a device ID with an Equalizer value.
 */
package app.devices2

import com.ui.unifi.play.equalizer.data.Equalizer

data class DeviceEqualizerEntity(
    val deviceId: String,
    @get:JvmName("getEqualizer")
    val equalizer: Equalizer
)
