/*
 * Draws a 24 dp animated checkbox with Compose. UiCheckbox turns a Boolean into a ToggleableState,
 * wraps the callback so it receives the negated value, builds colors from the theme, and hands
 * everything to UiCheckBoxImpl. UiCheckBoxImpl adds toggle handling only when a click callback
 * exists. It animates the checkmark's opacity, its shape and three colors over 200 ms, then paints
 * the fill, border and checkmark on a Canvas. A null callback leaves the checkbox display-only.
 */
package app.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.ui.modifier.stateTestTag
import com.ui.core.ui.theme.UiTheme
import app.theme.tokens.ColorTokens
import kotlin.math.floor

@Composable
fun UiCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // ToggleableState(Boolean) maps true to On and false to Off, so Indeterminate never comes from
    // this function; it appears only when UiCheckBoxImpl is called directly.
    val toggleableState = ToggleableState(checked)
    // The lambda reports the opposite of the current value, e.g. checked=true sends false. The
    // caller must feed the new value back in as checked for the box to change. A null callback
    // gives a null onClick, which UiCheckBoxImpl treats as display-only.
    val onClick =
        if (onCheckedChange != null) {
            { onCheckedChange(!checked) }
        } else {
            null
        }
    val localTheme = UiTheme.colors
    // Keyed on the theme colors, so a theme change rebuilds the set. The unchecked checkmark and
    // box colors are the checked ones with alpha 0, so animations between states fade the same hue
    // instead of shifting it.
    val colors =
        remember(localTheme) {
            CheckboxColors(
                checkedCheckmarkColor = ColorTokens.fixed.thumb,
                uncheckedCheckmarkColor = ColorTokens.fixed.thumb.copy(
                    alpha = 0f
                ),
                disabledCheckedCheckmarkColor = ColorTokens.fixed.thumb.copy(
                    alpha = 0.44f
                ),

                checkedBoxColor =
                    localTheme.accents
                        .brand
                        .base,
                disabledCheckedBoxColor =
                    localTheme.accents
                        .brand
                        .weak,
                uncheckedBoxColor =
                    localTheme.accents
                        .brand
                        .base
                        .copy(alpha = 0f),
                uncheckedBorderColor = localTheme.icon
                    .secondary,
                checkedBorderColor = localTheme.accents
                    .brand
                    .base,
                disabledUncheckedBorderColor =
                    localTheme.icon
                        .disabled,
            )
        }
    val maybeTestTaggedModifier = modifier.stateTestTag(checked, "ui_checkbox")
    UiCheckBoxImpl(
        toggleableState,
        onClick,
        maybeTestTaggedModifier,
        enabled,
        interactionSource,
        colors
    )
}

@Composable
fun UiCheckBoxImpl(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: CheckboxColors
) {
    // Without a callback, no toggle semantics, ripple or click handling are attached, so the
    // Canvas does not respond to touch or accessibility actions.
    val toggleableModifier =
        if (onClick != null) {
            Modifier.triStateToggleable(
                state = state,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 4.dp),
                enabled = enabled,
                role = Role.Checkbox,
                onClick = onClick
            )
        } else {
            Modifier
        }
    // Both float animations are driven by this one transition, so they start and finish together
    // whenever state changes.
    val transition = updateTransition(state, label = "checkStateTransition")
    val checkDrawFraction =
        transition.animateFloat(
            transitionSpec = { tween(durationMillis = 200) },
            label = "checkFraction"
        ) {
            // Used as the checkmark's alpha. At 0 the Canvas skips the path entirely.
            when (it) {
                ToggleableState.On -> 1f
                ToggleableState.Off -> 0f
                ToggleableState.Indeterminate -> 1f
            }
        }
    // Moves the checkmark towards a horizontal dash for the indeterminate state
    val checkCenterGravitationShiftFraction =
        transition.animateFloat(
            transitionSpec = { tween(durationMillis = 200) },
            label = "checkGravitationShift"
        ) {
            // A shift of 1 pulls the middle and right points of the checkmark onto the vertical
            // center line.
            when (it) {
                ToggleableState.On, ToggleableState.Off -> 0f
                ToggleableState.Indeterminate -> 1f
            }
        }
    val density = LocalDensity.current
    // Stroke and corner radius are converted to pixels only once
    val drawingCache =
        remember {
            // Uses the density from the first composition. floor rounds the stroke down to whole
            // pixels, e.g. 1.8 dp at density 2.0 is 3.6 px, which becomes 3 px.
            with(density) {
                CheckboxDrawingCache(
                    Stroke(width = floor(1.8.dp.toPx())),
                    CornerRadius(4.dp.toPx())
                )
            }
        }

    // Off uses the same transparent checkmark whether enabled or not; only the checked states
    // change with enabled.
    val checkmarkTarget =
        if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.checkedCheckmarkColor
                ToggleableState.Off -> colors.uncheckedCheckmarkColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.disabledCheckedCheckmarkColor
                ToggleableState.Off -> colors.uncheckedCheckmarkColor
            }
        }
    val checkmarkColor = animateColorAsState(checkmarkTarget, tween(durationMillis = 200), label = "checkmark")

    val boxTarget =
        if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.checkedBoxColor
                ToggleableState.Off -> colors.uncheckedBoxColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.disabledCheckedBoxColor
                ToggleableState.Off -> colors.uncheckedBoxColor
            }
        }
    val boxColor = animateColorAsState(boxTarget, tween(durationMillis = 200), label = "box")

    // When disabled, On and Indeterminate keep checkedBorderColor while Off switches to
    // disabledUncheckedBorderColor.
    val borderTarget =
        if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.checkedBorderColor
                ToggleableState.Off -> colors.uncheckedBorderColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> colors.checkedBorderColor
                ToggleableState.Off -> colors.disabledUncheckedBorderColor
            }
        }
    val borderColor = animateColorAsState(borderTarget, tween(durationMillis = 200), label = "border")

    // The minimum interactive size is added only when clickable, enlarging the touch area.
    // wrapContentSize centers the content, and requiredSize then fixes the drawing at 24 dp
    // regardless of incoming constraints.
    Canvas(
        modifier = modifier
            .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
            .then(toggleableModifier)
            .wrapContentSize(Alignment.Center)
            .requiredSize(24.dp)
    ) {
        val strokeWidth = drawingCache.stroke.width
        val halfStroke = strokeWidth / 2
        // requiredSize makes the canvas square, so the width serves as both dimensions.
        val boxSize = size.width
        // The fill is drawn first so the border stroke paints on top of it.
        drawRoundRect(color = boxColor.value, cornerRadius = drawingCache.cornerRadius)
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // canvas. With a 3 px stroke in a 72 px box, the path runs from 1.5 to 70.5 and the stroke
        // covers 0 to 72.
        drawRoundRect(
            color = borderColor.value,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(boxSize - strokeWidth, boxSize - strokeWidth),
            cornerRadius = drawingCache.cornerRadius,
            style = drawingCache.stroke
        )
        val fraction = checkDrawFraction.value
        // Skips building the path while the checkmark is fully transparent.
        if (fraction > 0f) {
            val shift = checkCenterGravitationShiftFraction.value
            val centerY = boxSize / 2
            val left = Offset(boxSize * 0.2f, centerY)
            // For a 24 px box, left is (4.8, 12). The middle moves from (9.6, 16.8) to (12, 12),
            // and the right from (19.2, 7.2) to (19.2, 12). At shift 0.5 the middle is (10.8,
            // 14.4), partway between the tick and the dash.
            val middle = lerp(Offset(boxSize * 0.4f, boxSize * 0.7f), Offset(boxSize * 0.5f, centerY), shift)
            val right = lerp(Offset(boxSize * 0.8f, boxSize * 0.3f), Offset(boxSize * 0.8f, centerY), shift)
            val checkPath =
                Path().apply {
                    moveTo(left.x, left.y)
                    lineTo(middle.x, middle.y)
                    lineTo(right.x, right.y)
                }
            // The draw fraction is applied as alpha, so the mark fades in as a whole rather than
            // being stroked progressively.
            drawPath(checkPath, color = checkmarkColor.value, alpha = fraction, style = drawingCache.stroke)
        }
    }
}
