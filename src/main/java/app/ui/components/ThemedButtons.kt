/*
 * Draws a padded text label colored by the current theme, the button style and the enabled flag.
 * The ripple color and text color are each remembered against their inputs, so they are recomputed
 * only when those inputs change. Click handling and the ripple are attached only while enabled.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.ripple
import app.theme.tokens.ColorTokens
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
    // Recomputed only when the theme object changes: the ColorTokens theme uses its disabled icon
    // color, and any other theme uses its divider color.
    val rippleColor = remember(currentTheme) {
        when (currentTheme) {
            ColorTokens -> currentTheme.icon.disabled

            else -> currentTheme.divider
        }
    }
    // Built on every composition, but it takes effect only through clickable below.
    val indication = ripple(color = rippleColor)

    // Keyed on theme, style and enabled state
    val textColor = remember(currentTheme, kind, enabled) {
        // DEFAULT takes brand accents and ALERT takes danger accents; each uses base when enabled
        // and weak when disabled.
        when (kind) {
            UiButtonStyle.DEFAULT -> {
                when (currentTheme) {
                    ColorTokens -> if (enabled) currentTheme.accents.brand.base
                    else currentTheme.accents.brand.weak

                    else -> if (enabled) currentTheme.accents.brand.base
                    else currentTheme.accents.brand.weak
                }
            }

            UiButtonStyle.ALERT -> {
                when (currentTheme) {
                    ColorTokens -> if (enabled) currentTheme.accents.danger.base
                    else currentTheme.accents.danger.weak

                    else -> if (enabled) currentTheme.accents.danger.base
                    else currentTheme.accents.danger.weak
                }
            }
        }
    }

    // Padding comes first, so the 12dp on each side is outside the clickable and ripple area.
    val baseModifier = Modifier
        .padding(horizontal = 12.dp)
        .then(
            if (!enabled) Modifier else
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
        style = UiTheme.typography.label.medium
    )
}
