/*
 * A device's equalizer state: its profiles, active profile, gains, an optional active preset and
 * its presets. The list entries may be null.
 */
package app.equalizer

import com.ui.unifi.play.equalizer.data.EqualizerProfile

data class DeviceEqualizer(
    val profiles: MutableList<EqualizerProfile?>,
    val activeProfile: EqualizerProfile,
    val gains: MutableList<Gain?>,
    val activePreset: Preset?,
    val presets: MutableList<Preset?>,
)
