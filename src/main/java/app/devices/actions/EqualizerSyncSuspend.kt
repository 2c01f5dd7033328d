/*
 * Copies a device's equalizer data into the detail screen's UI state in one update call. Profiles
 * and presets are sorted, and presets, including the active one, are wrapped as PresetItem. Gains
 * and the active profile come from either the equalizer or the current state.
 */
package app.devices.actions

import app.equalizer.DeviceEqualizer
import app.equalizer.ui.PresetItem
import app.keys.SortOrderComparator
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

/** Suspend lambda to apply a profile's EQ state (profiles, active profile, gains, presets) to the UI state. */
suspend fun equalizerSync(equalizer: DeviceEqualizer, syncGains: Boolean, deviceViewModel: DeviceDetailViewModel) {
    val profiles = equalizer.profiles.sortedWith(SortOrderComparator(15)).toImmutableList()
    // When syncGains is true, the current UI values for the active profile and gains are kept, and
    // only the profiles and presets are refreshed from the equalizer.
    val active = if (syncGains) deviceViewModel.uiStateFlow.value.activeProfile else equalizer.activeProfile
    val latest = if (syncGains) deviceViewModel.uiStateFlow.value.gains else equalizer.gains.toImmutableList()
    deviceViewModel.mutableUiStateFlow.update {
        it.copy(
                profiles = profiles,
                activeProfile = active,
                gains = latest,
                presets = equalizer.presets.sortedWith(SortOrderComparator(16))
                        .map { preset -> PresetItem(preset.name, preset.gains.toImmutableList()) }
                        .toImmutableList(),
                activePreset = equalizer.activePreset?.let { preset -> PresetItem(preset.name, preset.gains.toImmutableList()) })
    }
}
