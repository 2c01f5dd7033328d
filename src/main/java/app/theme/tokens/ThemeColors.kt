package app.theme.tokens

import androidx.compose.ui.graphics.Color

/** Text colours of a theme. */
class TextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val disabled: Color,
    val link: Color,
    val danger: Color,
    val onAccent: Color,
)

/** Icon tints of a theme. */
class IconColors(
    val primary: Color,
    val secondary: Color,
    val disabled: Color,
    val action: Color,
    val onAccent: Color,
)

/** One accent in three strengths. */
class AccentColor(
    val base: Color,
    val strong: Color,
    val weak: Color,
)

class Accents(
    val brand: AccentColor,
    val danger: AccentColor,
    val warning: AccentColor,
    val success: AccentColor,
)

/** Backgrounds from the window down to a card and the scrim over them. */
class Layers(
    val background: Color,
    val surface: Color,
    val card: Color,
    val scrim: Color,
)

class Surfaces(val layers: Layers)

class ControlStates(
    val enabled: Color,
    val disabled: Color,
)

class Foreground(
    val neutral: Color,
    val accent: Color,
)

/** Colours of controls: content, and the tracks of selected and unselected toggles. */
class Palette(
    val foreground: Foreground,
    val selected: ControlStates,
    val unselected: ControlStates,
)

/**
 * The colours the theme provides (UiTheme.colors). ColorTokens and DarkColorTokens are the two
 * instances.
 */
open class ThemeColors(
    val isDark: Boolean,
    val text: TextColors,
    val icon: IconColors,
    val accents: Accents,
    val surfaces: Surfaces,
    val divider: Color,
) {
    val themeColors: ThemeColors
        get() = this

    fun palette(): Palette =
        Palette(
            foreground = Foreground(neutral = text.primary, accent = accents.brand.base),
            selected = ControlStates(enabled = accents.brand.base, disabled = accents.brand.weak),
            unselected = ControlStates(enabled = icon.disabled, disabled = divider),
        )
}

/** Colours that stay the same in both themes. */
class FixedColors(val thumb: Color)
