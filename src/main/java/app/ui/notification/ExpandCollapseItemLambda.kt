package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Lambda wrapper for [UiNotificationBase].
 *
 * @param modifier Modifier
 * @param notification Notification data
 * @param backgroundColor Background color
 * @param contentColor Content color
 * @param onClick Click callback
 * @param content Content composable
 */
internal class ExpandCollapseItemLambda(
    private val modifier: Modifier,
    private val notification: NotificationData,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val onClick: () -> Unit,
    private val content: @Composable RowScope.() -> Unit,
) {

    /**
     * Forwards every captured argument unchanged to UiNotificationBase, so invoking this object
     * renders the same as calling UiNotificationBase directly with these values.
     */
    @Composable
    operator fun invoke() {
        UiNotificationBase(
            modifier = modifier,
            notification = notification,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            onClose = onClick,
            content = content
        )
    }
}
