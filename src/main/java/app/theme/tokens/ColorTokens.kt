/*
 * Defines the two concrete ThemeColors, ColorTokens for the light theme and DarkColorTokens for
 * the dark. Each one passes every text, icon, accent, surface and divider colour to the
 * ThemeColors constructor as a 0xAARRGGBB value. ThemeColors.palette() derives the toggle colours
 * from these same fields, so changing accents.brand or icon.disabled here also changes the
 * controls. Each AccentColor is built positionally as base, strong, weak. In the dark set the weak
 * colours have an alpha below 0xFF, so they blend with what lies under them; the light set's weak
 * colours are opaque. The dark scrim's alpha byte (0xA6) is higher than the light one's (0x73), so
 * it darkens more.
 */
package app.theme.tokens

import androidx.compose.ui.graphics.Color

/** The light theme's colours. */
object ColorTokens :
    ThemeColors(
        isDark = false,
        text =
            TextColors(
                primary = Color(0xFF212124),
                secondary = Color(0xFF52535A),
                tertiary = Color(0xFF838691),
                disabled = Color(0xFFB6B9C4),
                link = Color(0xFF006FFF),
                danger = Color(0xFFF03A3E),
                onAccent = Color(0xFFFFFFFF),
            ),
        icon =
            IconColors(
                primary = Color(0xFF212124),
                secondary = Color(0xFF838691),
                disabled = Color(0xFFDBDCE1),
                action = Color(0xFF006FFF),
                onAccent = Color(0xFFFFFFFF),
            ),
        accents =
            Accents(
                brand = AccentColor(Color(0xFF006FFF), Color(0xFF0059CC), Color(0xFF99C5FF)),
                danger = AccentColor(Color(0xFFF03A3E), Color(0xFFD83737), Color(0xFFF9B0B2)),
                warning = AccentColor(Color(0xFFF5A623), Color(0xFFD48A0C), Color(0xFFFFDB1A)),
                success = AccentColor(Color(0xFF39CC64), Color(0xFF2BA650), Color(0xFFB0EBC1)),
            ),
        surfaces =
            Surfaces(
                Layers(
                    background = Color(0xFFF6F6F8),
                    surface = Color(0xFFFFFFFF),
                    card = Color(0xFFFFFFFF),
                    scrim = Color(0x73000000),
                )
            ),
        divider = Color(0xFFEDEDF0),
    ) {
    /**
     * Only the light object carries fixed, and VolumeSliderDefaults' thumb reads
     * ColorTokens.fixed.thumb directly, which keeps the thumb white in both themes. Code holding a
     * plain ThemeColors cannot reach this field.
     */
    val fixed = FixedColors(thumb = Color(0xFFFFFFFF))
}

/** The dark theme's colours. */
object DarkColorTokens :
    ThemeColors(
        isDark = true,
        text =
            TextColors(
                primary = Color(0xFFF6F6F8),
                secondary = Color(0xFFB6B9C4),
                tertiary = Color(0xFF838691),
                disabled = Color(0xFF52535A),
                link = Color(0xFF57A0FF),
                danger = Color(0xFFEE6868),
                onAccent = Color(0xFFFFFFFF),
            ),
        icon =
            IconColors(
                primary = Color(0xFFF6F6F8),
                secondary = Color(0xFF838691),
                disabled = Color(0xFF52535A),
                action = Color(0xFF57A0FF),
                onAccent = Color(0xFFFFFFFF),
            ),
        accents =
            Accents(
                brand = AccentColor(Color(0xFF57A0FF), Color(0xFF006FFF), Color(0x61006FFF)),
                danger = AccentColor(Color(0xFFEE6868), Color(0xFFF03A3E), Color(0x33F03A3E)),
                warning = AccentColor(Color(0xFFFFDB1A), Color(0xFFF5A623), Color(0x48F5A623)),
                success = AccentColor(Color(0xFF39CC64), Color(0xFF2BA650), Color(0x4839CC64)),
            ),
        surfaces =
            Surfaces(
                Layers(
                    background = Color(0xFF212124),
                    surface = Color(0xFF393A3F),
                    card = Color(0xFF393A3F),
                    scrim = Color(0xA6000000),
                )
            ),
        divider = Color(0xFF52535A),
    )
