/*
 * Builds the equalizer panel in Compose by stacking a band editor above a row of preset, reset and
 * skip-silence buttons, passing each caller callback straight through. When the panel is disabled,
 * the button row is dimmed and an invisible overlay covers the whole stack so taps reach neither
 * the bands nor the buttons. The preset button is hidden when the list has no presets or no reset
 * callback is given. All three buttons in the row go through ActionButton, which applies theme
 * colors and a compact height.
 */
package app.equalizer.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.AudioProfile
import content.description.TintedResIcon
import ui.icons.IconSet

@Composable
fun EqualizerContent(
    modifier: Modifier,
    enabled: Boolean,
    presets: ItemList<PresetItem>,
    title: String?,
    activeProfileType: AudioProfile,
    gains: ItemList<app.equalizer.Gain>,
    expanded: Boolean,
    firstEnabled: Boolean,
    secondEnabled: Boolean,
    onResetClick: (() -> Unit)?,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onGainChange: (Int, Float) -> Unit,
    onBandsClick: () -> Unit,
) {
    // Remembered across recompositions and set to the event argument whenever EqualizerBands calls
    // onClickAction.
    var state by remember { mutableStateOf<Any?>(null) }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Children of a Box are drawn in order, so the overlay added after the Column sits on top
        // of it and gets taps first.
        Box(contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top) {
                // The caller's onBandsClick is passed to EqualizerBands as onReset.
                EqualizerBands(
                    modifier = Modifier.height(180.dp),
                    activeProfileType = activeProfileType,
                    gains = gains,
                    enabled = enabled,
                    onGainChange = onGainChange,
                    onReset = onBandsClick,
                    onClickAction = { _, event, _ -> state = event },
                )
                Spacer(Modifier.height(12.dp))
                // The alpha only changes how the row looks. The buttons keep their own enabled
                // flags, and taps are blocked by the overlay below.
                PresetRow(
                    modifier = Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.3f),
                    presets = presets,
                    title = title,
                    firstEnabled = firstEnabled,
                    secondEnabled = secondEnabled,
                    onResetClick = onResetClick,
                    onFirstClick = onFirstClick,
                    onSecondClick = onSecondClick,
                )
            }
            // Because it comes after the Column, the overlay stacks above both the bands and the
            // buttons.
            if (!enabled) {
                TapCatcher()
            }
        }
    }
}

@Composable
private fun PresetRow(
    modifier: Modifier,
    presets: ItemList<PresetItem>,
    title: String?,
    firstEnabled: Boolean,
    secondEnabled: Boolean,
    onResetClick: (() -> Unit)?,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // The weight gives this slot all leftover width, so the reset and skip buttons keep their
        // natural width at the right. If presets is empty, the slot stays blank but still takes
        // that space.
        Box(modifier = Modifier.weight(1f)) {
            // The preset button is only shown when there are presets to pick from
            val resetClick = onResetClick.takeIf { !presets.isEmpty() }
            if (resetClick != null) {
                // A non-null title is shown with the settings icon. If title is null, the generic
                // preset label with a down arrow is shown instead.
                if (title != null) {
                    ActionButton(
                        leadingIcon = TintedResIcon(R.drawable.avd_settings_to_caret, null, null),
                        label = title,
                        onClick = resetClick,
                    )
                } else {
                    ActionButton(
                        trailingIcon = IconSet.arrowDownTertiary,
                        label = stringResource(R.string.picker_btn_eq_preset),
                        onClick = resetClick,
                    )
                }
            }
        }
        ActionButton(
            label = stringResource(R.string.picker_btn_reset),
            enabled = firstEnabled,
            onClick = onFirstClick,
        )
        ActionButton(
            label = stringResource(R.string.player_equalizer_skip_silence),
            enabled = secondEnabled,
            onClick = onSecondClick,
        )
    }
}

@Composable
private fun ActionButton(
    modifier: Modifier = Modifier,
    leadingIcon: CommonIcon? = null,
    trailingIcon: CommonIcon? = null,
    label: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val themeColors = UiTheme.colors
    // Keyed on themeColors, so ButtonColors is built again only when the theme colors object
    // changes. Disabled buttons keep the card background and switch only to the disabled text
    // color.
    val colors = remember(themeColors) {
        ButtonColors(
            containerColor = themeColors.surfaces.layers.card,
            contentColor = themeColors.text.primary,
            disabledContainerColor = themeColors.surfaces.layers.card,
            disabledContentColor = themeColors.text.disabled,
        )
    }
    // The height is capped at 32dp, and the padding is smaller than a default Button's, which
    // keeps the three buttons compact in one row.
    Button(
        onClick = onClick,
        modifier = Modifier.heightIn(max = 32.dp),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
    ) {
        // The same enabled flag and colors are passed to the content, so its icons and label get
        // the same state as the button.
        GainButtonContent(
            leadingIcon = leadingIcon,
            label = label,
            trailingIcon = trailingIcon,
            enabled = enabled,
            colors = colors,
        )
    }
}

/**
 * Invisible overlay filling the parent box that swallows taps, shown while the equalizer
 * is disabled. No indication is drawn for the taps it catches.
 */
@Composable
private fun BoxScope.TapCatcher() {
    // Remembered so that one interaction source is reused across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // matchParentSize takes the Box size after the Column is measured, so the overlay never makes
    // the box bigger. The empty onClick still consumes each tap.
    Spacer(
        modifier = Modifier.matchParentSize().clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {},
        ),
    )
}
