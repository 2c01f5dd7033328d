package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.ui.core.ui.common.CommonIcon
import app.factory.CommonIconContent
import app.ui.settings.SettingsDefaultText
import app.ui.settings.UiSettingsNotification

/**
 * Lambda wrapper for [UiRegularNotification], [UiSettingsNotification] or [CommonIconContent].
 *
 * @param kind Selects which wrapped composable to invoke
 * @param modifier Modifier
 * @param notification Notification data or icon
 * @param onClick Callback, default text or tint
 * @param content Content composable, text style or content description
 */
internal class UiNotificationItemLambda(
    private val kind: Int,
    private val modifier: Modifier,
    private val notification: Any?,
    private val onClick: Any?,
    private val content: Any?,
) {

    /**
     * This constructor covers the icon case. It fixes kind to 2 and stores color and
     * contentDescription in the onClick and content slots, which the else branch casts back.
     */
    constructor(
        icon: CommonIcon,
        modifier: Modifier,
        color: Color?,
        contentDescription: String?,
    ) : this(2, modifier, icon, color, contentDescription)

    @Composable
    operator fun invoke() {
        // kind 0 renders UiRegularNotification, 1 renders UiSettingsNotification, and anything
        // else renders CommonIconContent. Each branch casts the slots, so their types must match
        // the kind.
        when (kind) {
            0 -> UiRegularNotification(
                modifier = modifier,
                data = notification as NotificationData,
                onActionClick = onClick as () -> Unit,
                styleSlot = content as ContentSlot
            )
            1 -> UiSettingsNotification(
                modifier = modifier,
                icon = notification as CommonIcon,
                text = onClick as SettingsDefaultText,
                style = content as TextStyle
            )
            else -> CommonIconContent(
                icon = notification as CommonIcon,
                modifier = modifier,
                tint = onClick as Color?,
                contentDescription = content as String?
            )
        }
    }
}
