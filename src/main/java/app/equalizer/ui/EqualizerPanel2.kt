/*
 * Derives two flags from the gain and preset lists and passes them to EqualizerContent inside a
 * column whose children are spaced 16 dp apart. Every other argument is passed unchanged, except
 * the selected preset, which is reduced to its name (null when no preset is selected).
 */
package app.equalizer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import com.ui.unifi.play.ucore.data.AudioProfile

@Composable
fun Content(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    activeProfileType: AudioProfile,
    gains: ItemList<app.equalizer.Gain>,
    presets: ItemList<PresetItem>,
    selectedPresetLabel: PresetItem?,
    onReset: () -> Unit,
    onPresetSaved: () -> Unit,
    onPresetSelected: () -> Unit,
    onGainChange: (Int, Float) -> Unit,
    onDone: () -> Unit
) {
    // Keyed on gains, so a new list object rebuilds the derived value. The flag is true only with
    // two or more gains.
    val hasBandFrequencies by remember(gains) { derivedStateOf { gains.size > 1 } }
    val allZeroLevels by remember(gains, presets) {
        derivedStateOf {
            // Needs at least one preset and every gain at exactly 0f. Gains [0, 0, 0] with one
            // preset give true, and [0, 1.5] give false. An empty gain list with presets also
            // gives true, because all() holds on no elements.
            presets.isNotEmpty() && gains.all { it.value == 0f }
        }
    }
    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A band's slider reports its index and new gain to onGainChange.
        EqualizerContent(
            Modifier,
            isEnabled,
            presets,
            selectedPresetLabel?.name,
            activeProfileType,
            gains,
            false,
            hasBandFrequencies,
            allZeroLevels,
            onReset,
            onPresetSaved,
            onPresetSelected,
            onGainChange,
            onDone
        )
    }
}
