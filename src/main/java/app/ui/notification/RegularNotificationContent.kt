/*
 * Draws the leading element of a notification row according to the kind of content the
 * notification carries: a 20dp icon, a single-line themed label, or nothing. The caller's RowScope
 * is passed in explicitly and entered with `with`, so the emitted content lands in the caller's
 * row.
 */
package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import factory.CommonImageContent
import strings.resolve

/**
 * Content for the regular (non-collapsed) notification.
 * Row content that [UiRegularNotification] passes to [UiNotificationBase].
 *
 * @param notification Notification data
 */
internal class RegularNotificationContent(
    private val notification: NotificationData,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            when (val content = notification.content) {
                is IconValue -> {
                    CommonImageContent(
                        icon = content.icon,
                        modifier = Modifier.size(20.dp)
                    )
                }
                is TextContent -> {
                    // maxLines = 1 keeps the label to a single line, so long text cannot make the
                    // row taller.
                    Text(
                        text = resolve(content.text),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = UiTheme.colors.palette().text.notification,
                        maxLines = 1,
                        style = UiTheme.typography.styles.label,
                    )
                }
                // With no content, nothing is emitted, and the row holds only what its caller
                // adds.
                null -> {}
            }
        }
    }
}
