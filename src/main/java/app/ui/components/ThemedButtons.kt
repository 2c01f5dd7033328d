package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.keys.conditionalModifier
import app.theme.ColorTokens
import app.theme.ThemeColors
import com.ui.core.ui.theme.UiTheme

/**
 * Text button colored by [kind] and [enabled]; clicks are only handled while enabled.
 * The receiver modifier is not applied.
 */
@Composable
fun Modifier.ThemedButton(
    kind: UiButtonStyle,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val currentTheme = UiTheme.colors
    // Ripple color depends only on which theme type is active, so it is recomputed only when
    // UiTheme.colors changes.
    val rippleColor = remember(currentTheme) {
        when (currentTheme) {
            is ColorTokens -> currentTheme.palette.neutral.shade3

            is ThemeColors -> currentTheme.palette.neutral.shade4
        }
    }
    // This one ripple is the indication for the clickable below, so the press feedback follows the
    // theme.
    val indication = rememberRipple(color = rippleColor)

    // Keyed on theme and enabled state only
    val textColor = remember(currentTheme, enabled) {
        // Enabled text always uses shade6; the disabled shade is shade3 under ColorTokens and
        // shade8 under ThemeColors.
        when (kind) {
            UiButtonStyle.DEFAULT -> {
                when (currentTheme) {
                    is ColorTokens -> if (enabled) currentTheme.palette.primary.shade6
                    else currentTheme.palette.primary.shade3

                    is ThemeColors -> if (enabled) currentTheme.palette.primary.shade6
                    else currentTheme.palette.primary.shade8
                }
            }

            UiButtonStyle.ALERT -> {
                when (currentTheme) {
                    is ColorTokens -> if (enabled) currentTheme.palette.alert.shade6
                    else currentTheme.palette.alert.shade3

                    is ThemeColors -> if (enabled) currentTheme.palette.alert.shade6
                    else currentTheme.palette.alert.shade8
                }
            }
        }
    }

    // Padding applies in both states; clickable is added only when enabled, so a disabled button
    // gets no clicks and no ripple.
    val baseModifier = Modifier
        .padding(horizontal = 12.dp)
        .conditionalModifier(
            enabled,
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = onClick
            )
        )

    Text(
        text = text,
        modifier = baseModifier,
        color = textColor,
        style = UiTheme.typography.body.label
    )
}
