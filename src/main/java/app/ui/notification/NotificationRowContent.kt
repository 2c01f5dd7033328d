/*
 * Draws one notification row inside a caller's Row: a 20 dp icon with 8 dp end spacing, then
 * single-line text that fills the remaining width and ends in an ellipsis, then the caller's
 * trailing content.
 */
package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import app.ui.text.getAnnotatedString
import com.ui.core.ui.theme.UiTheme

class NotificationRowContent(
    val item: NotificationData,
    val color: Color,
    val content: @Composable RowScope.() -> Unit,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        CommonIconContent(
            icon = item.icon,
            modifier = Modifier.padding(end = 8.dp).size(20.dp),
        )
        // A weight of 1 needs the row scope, and weighted children are measured last, so the
        // trailing content keeps its size and the text shrinks.
        Text(text = item.text.getAnnotatedString(), modifier = with(rowScope) { Modifier.weight(1f) }, color = color, style = UiTheme.typography.body.medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
        content.invoke(rowScope)
    }

}
