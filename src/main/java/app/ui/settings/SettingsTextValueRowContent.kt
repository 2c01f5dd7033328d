/*
 * Builds row content that lays out an optional value text and an optional icon, each with its own
 * click handler. The text colour defaults to the theme's secondary text colour, the icon colour
 * defaults to the text colour, and both take the current content alpha.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import com.ui.core.ui.common.CommonIcon

/** Row content showing the value text with an optional icon before or after it. */
internal fun settingsTextValueRowContent(
    color: Color?,
    altColor: Color?,
    icon: CommonIcon?,
    iconPosition: ValueAlignment,
    enabled: Boolean,
    onIconClick: () -> Unit,
    text: String?,
    onTextClick: () -> Unit,
    maxLines: Int
): @Composable RowScope.() -> Unit = {
    val color = (color ?: UiTheme.colors.text.secondary).copy(alpha = LocalContentAlpha.current)
    val altColor = (altColor ?: color).copy(alpha = LocalContentAlpha.current)
    if (icon != null) {
        // When an icon is present, the alignment decides which side it goes on; any alignment
        // other than START or END draws nothing, the text included.
        when (iconPosition) {
            ValueAlignment.START -> {
                ValueTextIcon(icon, altColor, enabled, onIconClick)
                if (text != null) {
                    // The 4 dp gap is added only when text exists, so a lone icon gets no extra
                    // spacing.
                    Spacer(modifier = Modifier.width(4.dp))
                    ValueText(text, color, enabled, onTextClick, maxLines)
                }
            }

            ValueAlignment.END -> {
                if (text != null) {
                    ValueText(text, color, enabled, onTextClick, maxLines)
                    Spacer(modifier = Modifier.width(4.dp))
                }
                ValueTextIcon(icon, altColor, enabled, onIconClick)
            }

            else -> Unit
        }
    } else if (text != null) {
        // Without an icon, only the text is drawn and no spacer is added.
        ValueText(text, color, enabled, onTextClick, maxLines)
    }
}
