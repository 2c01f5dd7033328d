/*
 * Renders a filled button whose colours come from the brand or danger accents, picked by type. It
 * uses the same fixed sizes as the plain button and passes the caller's icon and a centred copy of
 * the caller's text style to UiButton. Unlike the plain variant, modifier has no default, so every
 * caller must supply one.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.component.button.`UiButtonPrimary$Type` as Type
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiButtonPrimary(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: CommonIcon? = null,
    type: Type = Type.DEFAULT,
    text: String,
    textStyle: TextStyle = UiTheme.typography.button,
) {
    val theme = UiTheme.colors

    // Keyed on both theme and type, so switching the type on a later recomposition rebuilds the
    // colours.
    val colors = remember(theme, type) {
        when (type) {
            // Every type pairs a base or strong accent in the first slot with a weak accent in the
            // third, and uses the on-accent text colour in slots two and four.
            Type.DEFAULT -> ButtonColors2(
                theme.accents.brand.base.value.toLong(),
                theme.text.onAccent.value.toLong(),
                theme.accents.brand.weak.value.toLong(),
                theme.text.onAccent.value.toLong(),
            )
            // Differs from the default type only in using the strong brand accent in the first
            // slot.
            Type.HEAVY -> ButtonColors2(
                theme.accents.brand.strong.value.toLong(),
                theme.text.onAccent.value.toLong(),
                theme.accents.brand.weak.value.toLong(),
                theme.text.onAccent.value.toLong(),
            )
            // Uses the danger accents in place of the brand accents.
            Type.ALERT -> ButtonColors2(
                theme.accents.danger.base.value.toLong(),
                theme.text.onAccent.value.toLong(),
                theme.accents.danger.weak.value.toLong(),
                theme.text.onAccent.value.toLong(),
            )
        }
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

    // Shadows the parameter. The style is rebuilt only when the incoming style differs by
    // equality, so passing an equal style keeps the cached copy.
    val textStyle = remember(textStyle) {
        textStyle
            .copy(textAlign = TextAlign.Center)
    }

    UiButton(
        onClick = onClick,
        modifier = modifier,
        text = text,
        enabled = enabled,
        icon = icon,
        colors = colors,
        dimens = dimens,
        textStyle = textStyle
    )
}
