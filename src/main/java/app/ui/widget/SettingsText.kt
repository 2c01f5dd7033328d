package app.ui.widget

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme

/** Secondary text under a settings row; shows nothing when [text] is null. */
@Composable
fun SettingsText(text: String?, modifier: Modifier = Modifier) {
    if (text == null) return
    Text(
        text = text,
        modifier = modifier,
        color = UiTheme.colors.text.secondary.copy(alpha = LocalContentAlpha.current),
        style = UiTheme.typography.body.small,
    )
}
