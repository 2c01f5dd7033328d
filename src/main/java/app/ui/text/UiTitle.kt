/*
 * Provides the two header text styles of a screen, each a Text with a theme colour and typography.
 */
package app.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme

/** A screen's title line. */
@Composable
fun UiTitle(modifier: Modifier = Modifier, text: String) {
    // Uses the primary colour with large title type.
    Text(text, modifier, color = UiTheme.colors.text.primary, style = UiTheme.typography.title.large)
}

/** The line under a screen's title. */
@Composable
fun UiSubtitle(modifier: Modifier = Modifier, text: String) {
    // Uses the secondary colour with medium body type, the same pairing MessageScreen uses.
    Text(text, modifier, color = UiTheme.colors.text.secondary, style = UiTheme.typography.body.medium)
}
