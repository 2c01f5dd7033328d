/*
 * Draws a toggle switch on a Canvas. Colors come from the theme, and the checked flag is copied
 * into a local state, which sets the thumb's target x that animateFloatAsState eases toward. Taps
 * go through ToggleCallback, which flips the local state and reports the new value.
 * SwitchThumbDrawer paints the track and thumb from that same state and the animated value.
 */
package ui.toggle

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.stateTestTag
import com.ui.core.ui.theme.UiTheme
import app.theme.tokens.ColorTokens

@Composable
public fun UiToggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true
) {
    val currentTheme = UiTheme.colors

    // This is rebuilt only when the theme colors change. All four thumb colors share one fixed
    // token, so only the track color depends on state.
    val currentColors = remember(currentTheme) {
        ColorTokens.fixed.thumb.let { uiPrimary ->
            SwitchColors(
                checkedThumbColor = uiPrimary,
                disabledCheckedThumbColor = uiPrimary,
                uncheckedThumbColor = uiPrimary,
                disabledUncheckedThumbColor = uiPrimary,
                checkedTrackColor = currentTheme.palette().selected.enabled,
                disabledCheckedTrackColor = currentTheme.palette().selected.disabled,
                uncheckedTrackColor = currentTheme.palette().unselected.enabled,
                disabledUncheckedTrackColor = currentTheme.palette().unselected.disabled
            )
        }
    }

    val currentState = remember { mutableStateOf(false) }

    val trackWidth: Dp = 56.dp
    val trackHeight: Dp = 32.dp
    val gapSize: Dp = 2.dp
    val trackCornerSize: Dp = 16.dp
    // The 16 dp half-height minus the 2 dp gap gives a 14 dp thumb radius, which leaves a 2 dp
    // margin above and below the thumb.
    val thumbRadius = (trackHeight / 2) - gapSize

    // The state is reset from checked on every composition, so the parameter decides the drawn
    // state whenever this function recomposes.
    currentState.value = checked

    // Example at density 1: checked gives 56 - 14 - 2 = 40 px and unchecked gives 14 + 2 = 16 px
    // for the thumb center x.
    val target = if (currentState.value) {
        with(LocalDensity.current) { (trackWidth - thumbRadius - gapSize).toPx() }
    } else {
        with(LocalDensity.current) { (thumbRadius + gapSize).toPx() }
    }
    val thumbValue: State<Float> = animateFloatAsState(target)

    val toggleableModifier =
        Modifier.stateTestTag(checked, "ui_switch")
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onValueChange = remember(onCheckedChange) {
                    ToggleCallback(currentState, onCheckedChange)
                }
            )
            .requiredSize(trackWidth, trackHeight)
            .then(modifier)

    val drawScope = remember(enabled, currentColors, thumbValue) {
        SwitchThumbDrawer(
            enabled,
            currentState,
            currentColors,
            trackCornerSize,
            thumbRadius,
            thumbValue
        )
    }

    Canvas(toggleableModifier, drawScope)
}
