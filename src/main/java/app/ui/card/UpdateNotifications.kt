/*
 * Builds the ready-to-update notification from fixed string resources and a brand-tinted download
 * icon, and passes only the action click on to the caller.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import app.ui.notification.ExpandMode
import app.ui.notification.NotificationData
import app.ui.notification.TextContent
import app.ui.notification.UiNotification
import content.description.ResStringWithParams
import content.description.Tint
import content.description.TintedResIcon
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

/**
 * The tint is given as a lambda, so the brand color is read from UiTheme when that lambda runs,
 * not when this top-level value is created.
 */
val readyToUpdateNotifTint: TintedResIcon =
    IconSet.updateDownloadOutlined.copyWith(Tint("ready_to_update_notif_tint") { UiTheme.colors.accents.brand.base })

@Composable
fun UpdateNotificationButton(
    onUpdateClick: () -> Unit,
) {
    // onCloseClick is a no-op, so closing the notification sends nothing back to the caller.
    UiNotification(
        data = NotificationData(
            id = "ready_to_update",
            icon = readyToUpdateNotifTint,
            text = ResStringWithParams(R.string.ready_to_update_notification__title_v3),
            action = TextContent(ResStringWithParams(R.string.ready_to_update_notification__body_v2)),
            type = ExpandMode.Regular,
        ),
        onActionClick = onUpdateClick,
        onCloseClick = {},
    )
}
