/*
 * Stacks an optional icon above an optional one-line label, centred horizontally with 4.dp between
 * them. It uses the given colour as the icon tint and switches the label weight between bold and
 * normal.
 */
package app.audio3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import app.ui.resources.StringResolver
import app.factory.CommonIconContent
import content.description.CommonString
import app.ui.screens.withDpLineHeight

@Composable
fun RowScope.IconLabelContent(
    icon: CommonIcon?,
    color: Color,
    label: CommonString?,
    bold: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null icon is skipped, so the label moves to the top. With both icon and label null,
        // the column is left empty.
        if (icon != null) {
            CommonIconContent(
                icon = icon,
                tint = color
            )
        }
        if (label != null) {
            // The label is turned into display text by StringResolver before it is drawn.
            val text = StringResolver.resolve(label)
            // The label is limited to one line with a 16.dp line height, and longer text is cut
            // with an ellipsis. The color parameter tints only the icon and is not applied to this
            // text.
            Text(
                text = text,
                style = UiTheme.typography.body.small.withDpLineHeight(16.dp),
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
