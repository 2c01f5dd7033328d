/*
 * Draws the equalizer section of a device detail screen. It has a master toggle, a row of profile
 * chips, a gain editor and a loudness toggle. Everything is read from DeviceDetailUiState plus the
 * equalizerEnabled flag and itemAlpha. User actions go straight out through the supplied
 * callbacks, so the composable keeps no state of its own beyond remembered click lambdas. The
 * active profile decides which chip is highlighted, which gain curve is shown and whether the gain
 * editor accepts input.
 */
package app.audio3

import com.ui.unifi.play.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import app.equalizer.ui.Content
import app.equalizer.ui.PresetItem as EqualizerPreset
import app.ui.settings.UiSettingsToggleItem
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import content.description.ResStringWithParams
import content.description.TintedResIcon

@Composable
fun EqualizerCardContent(
    state: DeviceDetailUiState,
    onToggleEnabled: (Boolean) -> Unit,
    equalizerEnabled: Boolean,
    onToggleEnabled2: (Boolean) -> Unit,
    onEditPresets: () -> Unit,
    itemAlpha: Float,
    onOpenCustomEditor: () -> Unit,
    onOpenSavePresetDialog: () -> Unit,
    onOpenResetDialog: () -> Unit,
    onSelectPreset: (EqualizerPreset) -> Unit,
    onChangeProfile: () -> Unit,
    onSelectProfile: (EqualizerProfile) -> Unit,
    onGainChange: (Int, Float) -> Unit,
) {
    // OFF gets no chip, so the chip count is the number of AudioProfile entries minus one.
    val profileTypes = AudioProfile.entries.filter { it != AudioProfile.OFF }
    val count = profileTypes.size

    // The master switch takes its checked value from state.equalizerEnabled, while the chips,
    // editor and loudness row below are gated by the equalizerEnabled parameter.
    UiSettingsToggleItem(title = stringResource(R.string.label_audio_equalizer), checked = state.equalizerEnabled, onCheckedChange = onToggleEnabled, onClick = null)

    val paddingValues = Modifier.padding(horizontal = 16.dp).padding(top = 12.dp, bottom = 16.dp)

    Column(
        modifier = paddingValues,
        verticalArrangement = Arrangement.Top,
    ) {
        val colors = UiTheme.colors.surfaces.layers

        // Clip comes before background so the fill gets the rounded corners. Alpha comes last and
        // dims only the chip row.
        BoxWithConstraints(modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(colors.background).padding(4.dp).alpha(itemAlpha)) {
            // Width is split evenly by the enum-derived count. For example, 4 types in a 320.dp
            // inner width (after the 4.dp padding) give 80.dp chips. The loop draws
            // state.profiles, so the row fills exactly only when that list has count items.
            val chipWidth = maxWidth / count
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                val enabled = equalizerEnabled
                val profiles = state.profiles
                for (profile in profiles) {
                    // While the equalizer is off, no chip is shown as selected, even though
                    // activeProfile still holds a type.
                    val isActive = enabled && profile.type == state.activeProfile.type
                    val modifier = Modifier.heightIn(min = 58.dp).width(chipWidth)
                    val icon = TintedResIcon(profile.type.iconRes, null, null)
                    val text = ResStringWithParams(profile.type.textRes)
                    val buttonColors = rememberButtonColors(isActive, colors.background)
                    // The onClick lambda is remembered per profile and callback, so its identity
                    // stays stable across recompositions. Clicks on disabled chips do nothing.
                    FeaturedActionColumnButton(
                        modifier = modifier,
                        icon = icon,
                        label = text,
                        enabled = enabled,
                        selected = isActive,
                        colors = buttonColors,
                        cornerRadius = 8.dp,
                        onClick = remember(onSelectProfile, profile) { { onSelectProfile(profile) } },
                        onDisabledClick = {},
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The gain editor is interactive only when the equalizer is on and the CUSTOM profile is
        // active.
        val isCustom = equalizerEnabled && state.activeProfile.type == AudioProfile.CUSTOM
        val profileType = state.activeProfile.type
        // Built-in profiles use fixed gain curves; only CUSTOM shows the stored gains.
        val gainValues = if (state.equalizerEnabled) {
            // With the equalizer on, MUSIC shows MUSIC_GAINS and CUSTOM shows the stored
            // state.gains. Any unlisted type falls back to INITIAL_GAINS, as does everything when
            // the equalizer is off.
            when (state.activeProfile.type) {
                AudioProfile.CUSTOM -> state.gains
                AudioProfile.MUSIC -> DeviceDetailUiState.MUSIC_GAINS
                AudioProfile.MOVIE -> DeviceDetailUiState.MOVIE_GAINS
                AudioProfile.NIGHT -> DeviceDetailUiState.NIGHT_GAINS
                else -> DeviceDetailUiState.INITIAL_GAINS
            }
        } else {
            DeviceDetailUiState.INITIAL_GAINS
        }

        // Choosing a preset opens the custom editor only when the active profile is CUSTOM,
        // otherwise it is a no-op. Unlike isEnabled, that check ignores the enabled flag.
        Content(
            modifier = Modifier,
            isEnabled = isCustom,
            activeProfileType = profileType,
            gains = gainValues,
            presets = state.presets,
            selectedPresetLabel = state.activePreset,
            onReset = onOpenResetDialog,
            onPresetSaved = onOpenSavePresetDialog,
            onPresetSelected = if (state.activeProfile.type == AudioProfile.CUSTOM) onOpenCustomEditor else ({}),
            onGainChange = onGainChange,
            onDone = onChangeProfile,
        )
    }

    // Loudness shows as on only while the equalizer is on. Tapping the row calls onEditPresets,
    // and flipping the switch calls onToggleEnabled2.
    UiSettingsToggleItem(
        title = stringResource(R.string.common_text_loudnorm),
        checked = equalizerEnabled && state.loudness,
        onCheckedChange = onToggleEnabled2,
        onClick = onEditPresets,
        enabled = equalizerEnabled,
    )
}
