/*
 * Holds a fixed string in an object that, when invoked as a composable, draws it as padded
 * body-medium text in the theme's primary text color.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

class ToolbarTextLambda(val text: String) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
        val themeColors = UiTheme.colors
        val alpha = LocalContentAlpha.current
        // Keeps the theme's primary text hue but takes its alpha from LocalContentAlpha, so an
        // enclosing provider can dim the text.
        val color = themeColors.text.primary.copy(alpha = alpha)
        val typography = UiTheme.typography
        val body = typography.body
        val textStyle = body.medium
        Text(
            text = text,
            modifier = modifier,
            color = color,
            style = textStyle
        )
    }
}
