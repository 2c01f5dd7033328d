package app.devices2

import com.ui.unifi.play.equalizer.data.Equalizer

data class DeviceEqualizerEntity(
    val id: String,
    @get:JvmName("getEqualizer")
    val equalizer: Equalizer
)
