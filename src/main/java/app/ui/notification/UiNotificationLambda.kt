package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tabs.UiTab
import ui.tabs.UiTabLayout
import ui.tabs.UiTabs

/**
 * Lambda wrappers for notification composable functions.
 */

/**
 * Lambda for [UiNotificationsListExpandCollapseItem] or [UiTabLayout].
 *
 * @param kind Selects which wrapped composable to invoke
 * @param modifier Modifier
 * @param enabled Enabled flag
 * @param notification Notification data (for expand/collapse item) or tabs
 * @param onClick Click handler (for expand/collapse item) or selected tab
 * @param content Content composable (for expand/collapse item) or tab click handler
 */
internal class UiNotificationLambda(
    private val kind: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val notification: Any?,
    private val onClick: Any?,
    private val content: Any?,
) {

    /**
     * kind 0 renders the expand/collapse item, and any other value renders UiTabLayout. Each
     * branch casts the three Any? slots, so callers must pass the types that match their kind or
     * the cast throws.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            // In this branch notification must be NotificationData, onClick a () -> Unit and
            // content a ContentSlot.
            0 -> UiNotificationsListExpandCollapseItem(
                modifier = modifier,
                enabled = enabled,
                notification = notification as NotificationData,
                onClick = onClick as () -> Unit,
                content = content as ContentSlot
            )
            else -> UiTabLayout(
                modifier = modifier,
                tabs = notification as UiTabs,
                enabled = enabled,
                selectedTab = onClick as UiTab,
                onTabClick = content as (UiTab) -> Unit
            )
        }
    }
}
