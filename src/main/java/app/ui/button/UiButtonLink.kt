/*
 * Builds a link-style button on top of UiButton, with a transparent fill, fixed compact
 * dimensions, centered body1 text and a ripple whose color depends on the theme. The ColorVariant
 * picks between the accent and alert element colors. Each derived value is remembered against the
 * theme or typography it reads. UiButton is called with minimum touch target enforcement switched
 * off.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ui.core.ui.theme.UiTheme

import com.ui.core.ui.common.CommonIcon

import d4.ColorTokens
import d4.ColorTokensAlt

/** Link styled button with a transparent background. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UiButtonLink(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: CommonIcon?,
    variant: ColorVariant,
    text: String?,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center
) {
    val colorVariant = variant
    val center = horizontalArrangement
    val themeColors = UiTheme.colors
    // Two of the four ButtonColors2 arguments are Color.Transparent, and the other two are the
    // main and muted shades of the accent color for DEFAULT or of the alert color for ALERT.
    val colors = remember(themeColors, colorVariant) {
        when (colorVariant) {
            ColorVariant.DEFAULT -> ButtonColors2(
                Color.Transparent,
                themeColors.elements.accent.main,
                Color.Transparent,
                themeColors.elements.accent.muted
            )
            ColorVariant.ALERT -> ButtonColors2(
                Color.Transparent,
                themeColors.elements.alert.main,
                Color.Transparent,
                themeColors.elements.alert.muted
            )
        }
    }
    // Every value here is a constant, so the result is the same for any theme, even though it is
    // keyed on themeColors.
    val dimens = remember(themeColors) {
        ButtonDimens(
            Dp.Unspecified,
            Dp.Unspecified,
            0.dp,
            20.dp,
            PaddingValues(0.dp, 0.dp),
            PaddingValues(0.dp),
            6.dp
        )
    }
    val typography = UiTheme.typography
    val style = remember(typography) {
        typography.textStyles.body1.copy(textAlign = TextAlign.Center)
    }
    val rippleColor = remember(themeColors) {
        // A ColorTokens theme takes its ripple color from palette.primary.muted, and a
        // ColorTokensAlt theme takes it from palette.primary.ripple.
        when (themeColors) {
            is ColorTokens -> themeColors.palette.primary.muted
            is ColorTokensAlt -> themeColors.palette.primary.ripple
        }
    }
    val ripple = rememberRipple(color = rippleColor)
    // Switching off enforcement lets the link keep its own compact size, so it is not padded out
    // to the Material minimum touch area.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement.provides(false)) {
        // Because elevation is null, UiButton draws the link flat at 0.dp, and the remembered
        // ripple is passed in as its indication.
        UiButton(
            modifier,
            null,
            text,
            enabled,
            colors,
            dimens,
            style,
            indication = ripple,
            elevation = null,
            horizontalArrangement = center,
            onClick = onClick
        )
    }
}
