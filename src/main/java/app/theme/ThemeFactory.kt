/*
 * Supplies the fallback values that the theme composition locals hand out when no applyTheme
 * provider sits above a reader. Each instance is a no-argument lambda whose kind number picks
 * which object invoke builds.
 */
package app.theme

import app.theme.spacing.Spacing
import app.theme.tokens.ColorTokens
import app.theme.typography.UiTypography
import app.ui.common.CommonHelpers
import app.window.AudioSourceSelectAction
import app.window.UiWindow

// Default value factories for the theme composition locals, selected by kind
internal class ThemeFactory(private val kind: Int) : () -> Any {

    override operator fun invoke(): Any =
        when (kind) {
            0 -> {
                ColorTokens.themeColors
            }

            1 -> {
                Spacing()
            }

            2 -> {
                UiTypography()
            }

            else -> {
                UiWindow(
                    windowSize = AudioSourceSelectAction.COMPACT,
                    margin = CommonHelpers.spacingFor(AudioSourceSelectAction.COMPACT)
                )
            }
        }

    /**
     * Kind mapping: colorsFactory gives the light theme colors, typographyFactory a Spacing,
     * shapesFactory a UiTypography and themeFactory a UiWindow sized for COMPACT.
     */
    companion object {
        val colorsFactory_DEFAULT = ThemeFactory(0)

        val typographyFactory_DEFAULT = ThemeFactory(1)

        val shapesFactory_DEFAULT = ThemeFactory(2)

        val themeFactory_DEFAULT = ThemeFactory(3)
    }
}
