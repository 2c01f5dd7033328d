package app.ui.notification

import com.ui.core.ui.common.CommonIcon
import content.description.CommonString

/** What a notification row offers besides its text: a labelled button (TextContent) or an icon (IconValue). */
interface NotificationAction

/** A notification's text button. */
data class TextContent(val text: CommonString) : NotificationAction

/**
 * One notification of the list: [id] tells it apart, [type] says whether it shows only its text
 * (Regular) or expands to show [action] (Expandable). (NotificationType callers point at ExpandMode.)
 */
data class NotificationData(
    val id: String,
    val icon: CommonIcon,
    val text: CommonString,
    val action: NotificationAction? = null,
    val type: ExpandMode = ExpandMode.Regular,
)
