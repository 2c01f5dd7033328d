/*
 * Renders a text-only button without a fill: it builds colours from the theme, fixed sizes and a
 * centred text style, and hands them to the shared UiButton. Each value is cached with remember
 * and rebuilt only when the theme colours or typography change.
 */
package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiButtonPlain(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: CommonIcon? = null,
    text: String,
) {
    val theme = UiTheme.colors

    val colors = remember(theme) {
        // Colours are passed as packed bits, since Color.value is a ULong and toLong keeps its
        // bits. The first and third slots are transparent, the second is the brand accent and the
        // fourth is the disabled text colour.
        ButtonColors2(
            Color.Transparent.value.toLong(),
            theme.accents.brand.base.value.toLong(),
            Color.Transparent.value.toLong(),
            theme.text.disabled.value.toLong(),
        )
    }

    val dimens = remember(theme) {
        ButtonDimens(
            heightMin = 40.dp,
            widthMin = Dp.Unspecified,
            cornerRadius = 8.dp,
            iconSize = 24.dp,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            contentPaddingIconOnly = PaddingValues(8.dp),
            contentSpacing = 14.dp,
        )
    }

    val typography = UiTheme.typography

    // Only the alignment changes; the rest of the theme's button style is kept.
    val textStyle = remember(typography) {
        typography
            .button
            .copy(textAlign = TextAlign.Center)
    }

    // The plain button never shows an icon.
    UiButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        textStyle = textStyle,
        enabled = enabled,
        icon = null,
        colors = colors,
        dimens = dimens
    )
}
