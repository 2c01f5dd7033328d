/*
 * Immutable equalizer screen state for one device. Every field except deviceId has a default, so a
 * state can start from the id alone.
 */
package app.equalizer.ui

import com.ui.unifi.play.equalizer.data.EqualizerProfile

data class EqualizerUiState(
    val deviceId: String,
    val profiles: ProfileCollection = ProfileCollection.DEFAULT,
    val activeProfile: EqualizerProfile = EqualizerProfile(),
    val gains: GainCollection = GainCollection.DEFAULT,
    val activePreset: PresetItem? = null,
    val presets: PresetCollection = PresetCollection(),
)
