package app.ui.notification

/** Which colour style a notification row takes (see rememberNotificationColors). */
sealed interface ContentSlot

/** The usual style: the background on the primary surface shade. */
data object DefaultNotificationStyle : ContentSlot

/** The alternate style: background and surface shades swapped. */
data object AlternateNotificationStyle : ContentSlot
