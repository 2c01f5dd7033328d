/*
 * Draws a titled settings slider with values from 1 to 100. The thumb, track and tick colors are
 * chosen from the current theme, and the slider is drawn by SettingsItem. The current volume limit
 * goes in as its value, and changes come back through setVolumeLimit.
 */
package app.ui.settings2

import app.R
import com.ui.core.ui.theme.UiTheme
import app.ui.format.ValueLabelLambda
import app.ui.screens.SettingsItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.AlternateThemeColors
import colors.DefaultThemeColors

/**
 * The default title is read from a string resource during composition. The default padding is 16dp
 * at the start and end and 8dp at the top and bottom.
 */
@Composable
fun SettingsSlider(
    modifier: Modifier = Modifier,
    setVolume: (@Composable RowScope.() -> Unit)? = null,
    title: String = stringResource(R.string.auto_boost_current),
    value: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    volumeLimit: Int,
    setVolumeLimit: (Int, Boolean) -> Unit
) {
    val theme = UiTheme.colors
    val palette = theme.palette()
    // The thumb and the disabled active track take their colors from the theme variant.
    val thumbColor =
        when (theme) {
            DefaultThemeColors -> palette.base.primary
            AlternateThemeColors -> palette.base.highlight
        }
    val disabledActiveColor =
        when (theme) {
            DefaultThemeColors -> palette.accent.muted
            AlternateThemeColors -> palette.accent.faded
        }
    // The active ticks use the same color as the active track, and the inactive ticks the same as
    // the inactive track, so the ticks blend into the track. The disabled inactive parts and the
    // disabled thumb all use the base disabled color.
    val colors =
        SliderDefaults.colors(
            thumbColor = thumbColor,
            activeTrackColor = palette.accent.active,
            activeTickColor = palette.accent.active,
            inactiveTrackColor = palette.base.inactive,
            inactiveTickColor = palette.base.inactive,
            disabledThumbColor = palette.base.disabled,
            disabledActiveTrackColor = disabledActiveColor,
            disabledActiveTickColor = disabledActiveColor,
            disabledInactiveTrackColor = palette.base.disabled,
            disabledInactiveTickColor = palette.base.disabled
        )
    // The value range is 1f..100f, so the slider runs from 1 to 100. setVolumeLimit is handed to
    // SettingsItem unchanged as onValueChange, with its Int and Boolean arguments.
    SettingsItem(
        modifier,
        colors,
        setVolume,
        title,
        contentPadding = value,
        value = volumeLimit,
        valueLabel = ValueLabelLambda(4),
        valueRange = 1f..100f,
        onValueChange = setVolumeLimit
    )
}
