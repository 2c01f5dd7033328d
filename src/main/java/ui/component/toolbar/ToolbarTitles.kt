/*
 * Draws a toolbar title as one horizontally centered Text in the theme's medium title style, by
 * default cut to one line with an ellipsis.
 */
package ui.component.toolbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ui.core.ui.theme.UiTheme

/**
 * Centered title text of the toolbar.
 */
@Composable
fun UiToolbarTitle(
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 1,
    color: Color = Color.Unspecified,
    text: String
) {
    // Callers cannot override this style; they can set only color, maxLines and overflow.
    val titleStyle = UiTheme.typography.title.medium

    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = overflow,
        style = titleStyle,
        maxLines = maxLines,
        textAlign = TextAlign.Center
    )
}
