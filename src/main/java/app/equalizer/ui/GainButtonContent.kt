/*
 * Lays out the inside of the equalizer's small buttons. It picks one colour for the label and both
 * optional icons from the button's colours, by enabled state. A disabled button therefore dims
 * every part together.
 */
package app.equalizer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

/** The face of the equalizer's small buttons: optional icons around a one-line label, in the button's content colour. */
@Composable
fun GainButtonContent(
    leadingIcon: CommonIcon?,
    label: String,
    trailingIcon: CommonIcon?,
    enabled: Boolean,
    colors: ButtonColors,
) {
    // For example, enabled=false gives disabledContentColor to the text and to both icons. Because
    // CommonIconContent prefers an explicit tint, any tint an icon carries is ignored.
    val color = if (enabled) colors.contentColor else colors.disabledContentColor
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        leadingIcon?.let { CommonIconContent(it, Modifier.size(16.dp), tint = color) }
        Text(text = label, color = color, maxLines = 1, style = UiTheme.typography.label.small)
        trailingIcon?.let { CommonIconContent(it, Modifier.size(16.dp), tint = color) }
    }
}
