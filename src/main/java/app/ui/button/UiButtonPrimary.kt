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
import app.ui.button.UiButtonPrimary.Type
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiButtonPrimary(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: CommonIcon? = null,
    type: Type = Type.DEFAULT,
    text: String,
    textStyle: TextStyle = UiTheme.typography.b.d,
) {
    val theme = UiTheme.colors

    // Keyed on both theme and type, so changing the type swaps the colors. All types share the
    // content colors and differ only in background and border.
    val colors = remember(theme, type) {
        when (type) {
            Type.DEFAULT -> ButtonColors2(
                background = theme.a().c.f,
                backgroundContent = theme.g().a,
                border = theme.a().c.c,
                borderContent = theme.g().d,
            )
            Type.HEAVY -> ButtonColors2(
                background = theme.a().c.g,
                backgroundContent = theme.g().a,
                border = theme.a().c.c,
                borderContent = theme.g().d,
            )
            Type.ALERT -> ButtonColors2(
                background = theme.a().j.f,
                backgroundContent = theme.g().a,
                border = theme.a().j.c,
                borderContent = theme.g().d,
            )
        }
    }

    // The dimensions are the same for every type.
    val dimens = remember(theme) {
        ButtonDimens(
            height = 40.dp,
            minWidth = Dp.Unspecified,
            borderWidth = 8.dp,
            borderRadius = 24.dp,
            paddingOuter = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            paddingInner = PaddingValues(8.dp),
            lineHeight = 14.dp,
        )
    }

    // This shadows the parameter. Whatever style the caller passes, the text is always centered,
    // and the copy is rebuilt only when that style changes.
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
