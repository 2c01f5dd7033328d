/*
 * Draws a trailing settings value as secondary-coloured 16sp text, end-aligned by default and cut
 * with an ellipsis after maxLines lines, two unless given.
 */
package app.ui.widget

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiSettingsWidgetTrailingValue(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 2,
    textAlign: TextAlign = TextAlign.End,
) {
    // The theme's secondary colour takes its alpha from LocalContentAlpha, so whatever alpha an
    // ancestor provides dims the text while the hue still comes from the theme.
    Text(
        text = text,
        modifier = modifier,
        color =
            UiTheme.colors.text.secondary
                .copy(alpha = LocalContentAlpha.current),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
