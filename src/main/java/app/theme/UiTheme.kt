/*
 * Builds the app theme for a Compose tree. applyTheme picks a Material color scheme and a token
 * color set from the dark-mode flag and builds window layout values for the given style. It then
 * publishes them through four static composition locals before running content inside
 * MaterialTheme. Each local's ThemeFactory default has the same type that applyTheme provides, so
 * code outside applyTheme still gets light colors, a Spacing, a UiTypography and a COMPACT
 * UiWindow.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.spacing.Spacing
import app.theme.tokens.ColorTokens
import app.theme.tokens.DarkColorTokens
import app.theme.typography.UiTypography
import app.ui.common.CommonHelpers
import app.window.AudioSourceSelectAction
import app.window.UiWindow

@Composable
fun applyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    style: AudioSourceSelectAction = AudioSourceSelectAction.COMPACT,
    content: @Composable () -> Unit,
) {
    // Remembered per darkTheme value, so the scheme is rebuilt only when the flag flips and not on
    // every recomposition; dark and light take their accents and surfaces from the matching token
    // set.
    var colors =
        remember(darkTheme) {
            if (darkTheme) {
                darkColors(
                    primary = DarkColorTokens.accents.brand.base,
                    primaryVariant = DarkColorTokens.accents.brand.strong,
                    secondary = DarkColorTokens.accents.brand.base,
                    secondaryVariant = DarkColorTokens.accents.brand.strong,
                    background = DarkColorTokens.surfaces.layers.background,
                    surface = DarkColorTokens.surfaces.layers.surface,
                    error = DarkColorTokens.accents.danger.base,
                    onPrimary = DarkColorTokens.text.primary,
                    onSecondary = DarkColorTokens.text.primary,
                    onBackground = DarkColorTokens.text.primary,
                    onSurface = DarkColorTokens.text.primary,
                    onError = DarkColorTokens.text.primary,
                )
            } else {
                // The light scheme takes its on-colors for primary, secondary and error from the dark tokens
                lightColors(
                    primary = ColorTokens.accents.brand.base,
                    primaryVariant = ColorTokens.accents.brand.strong,
                    secondary = ColorTokens.accents.brand.base,
                    secondaryVariant = ColorTokens.accents.brand.strong,
                    background = ColorTokens.surfaces.layers.background,
                    surface = ColorTokens.surfaces.layers.surface,
                    error = ColorTokens.accents.danger.base,
                    onPrimary = DarkColorTokens.text.primary,
                    onSecondary = DarkColorTokens.text.primary,
                    onBackground = ColorTokens.text.primary,
                    onSurface = ColorTokens.text.primary,
                    onError = DarkColorTokens.text.primary,
                )
            }
        }

    // These token colors, not the Material scheme, feed localTheme and the default content color
    // below.
    var themeColors =
        remember(darkTheme) {
            if (darkTheme) DarkColorTokens.themeColors else ColorTokens.themeColors
        }

    // Unkeyed, so one UiTypography is built on first composition and kept across recompositions;
    // it is the value given to localShapes.
    var shapes = remember { UiTypography() }
    // Keyed on style, so a style passed on a later recomposition rebuilds the UiWindow with the new
    // window size and margin.
    var typography =
        remember(style) {
            UiWindow(
                windowSize = style,
                margin = CommonHelpers.spacingFor(style),
            )
        }

    // Also unkeyed, so the same Spacing instance survives every recomposition.
    var spacing = remember { Spacing() }

    // Content color defaults to the neutral foreground of the chosen token palette. A null
    // elevation overlay stops Material from tinting elevated surfaces in dark theme, so surfaces
    // keep the token colors exactly.
    CompositionLocalProvider(
        localTheme provides themeColors,
        LocalContentColor provides themeColors.palette().foreground.neutral,
        localShapes provides shapes,
        localTypography provides typography,
        localSpacing provides spacing,
        LocalElevationOverlay provides null,
    ) { MaterialTheme(colors = colors, content = content) }
}

/**
 * Static locals: a newly provided value recomposes the whole subtree below the provider instead of
 * tracking individual readers, which suits values that change only with the theme or window style.
 */
internal val localTheme: ProvidableCompositionLocal<Any> =
    staticCompositionLocalOf(ThemeFactory.colorsFactory_DEFAULT)

internal val localShapes: ProvidableCompositionLocal<Any> =
    staticCompositionLocalOf(ThemeFactory.shapesFactory_DEFAULT)

/**
 * Defaults to a COMPACT UiWindow, the same layout applyTheme builds when no style is given.
 */
internal val localTypography: ProvidableCompositionLocal<Any> =
    staticCompositionLocalOf(ThemeFactory.themeFactory_DEFAULT)

internal val localSpacing: ProvidableCompositionLocal<Any> =
    staticCompositionLocalOf(ThemeFactory.typographyFactory_DEFAULT)
