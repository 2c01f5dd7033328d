/*
 * Renders notifications as Compose UI. Below a count threshold it uses a plain spaced column. At
 * or above it, a remembered expanded flag feeds a transition with spring specs, which yields a
 * per-item scale and an overlap factor for a custom column measure policy. A header item flips the
 * flag, and item clicks and dismissals are forwarded with the item's data.
 */
package app.ui.notification

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import app.consent.ui.DispatchFunction
import app.helpers.AutofillHelper
import app.setup.ui.MultiCaseCallback
import content.description.TextString
import content.description.Tint
import ui.icons.IconSet

val defaultPriority = 0

private val blue = Tint("blue", ApplicationComponent.blue)

/**
 * The three entries are handed to the helper as one array; the update entry passes no type, so it
 * takes the constructor's default.
 */
val notificationData = AutofillHelper.register(
    arrayOf(
        NotificationData(
            "update",
            IconSet.infoTwoToned.tinted(blue),
            TextString("Application Update available"),
            TextContent(TextString("Update"))
        ),
        NotificationData(
            "travel",
            IconSet.globe.tinted(blue),
            TextString("Trip around the World available"),
            TextContent(TextString("Travel")),
            NotificationType.Regular
        ),
        NotificationData(
            "remoteConnection",
            IconSet.trashTwoToned.tinted(blue),
            TextString("Several of your devices are offline. You can remove them in Devices section."),
            TextContent(TextString("Go to Devices")),
            NotificationType.Expandable
        )
    )
)

@Composable
fun CollapsibleColumnLayout(modifier: Modifier, factor: Float, spacing: Dp, content: @Composable () -> Unit) {
    // Keyed on both inputs, so each new factor value from the animation builds a new policy and
    // triggers a new measurement.
    val policy = remember(spacing, factor) { SpacedColumnMeasurePolicy(overlap = factor, spacing = spacing) }
    Layout(content, modifier, policy)
}

@Composable
fun UiNotificationsList(
    modifier: Modifier,
    notifications: ItemList<NotificationData>,
    spacing: Dp = 4.dp,
    expanded: Boolean = false,
    collapseAt: Int,
    onClick: MultiCaseCallback,
    onDismiss: DispatchFunction,
    theme: ThemeFunction = DefaultNotificationStyle
) {
    // Strict comparison: with collapseAt = 4, three items give a plain column and four switch to
    // the collapsible stack.
    if (notifications.size < collapseAt)
        Column(modifier, Arrangement.spacedBy(spacing)) {
            notifications.forEach {
                UiNotification(
                    it,
                    onClick = { onClick(it) },
                    onDismiss = { onDismiss(it) },
                    theme = theme
                )
            }
        }
    else {
        // Starts from expanded on every first composition; the state survives recomposition only.
        val isExpanded = remember { mutableStateOf(value = expanded) }
        // Transition states are chosen by the flag's current value through each animateFloat
        // lambda below.
        val transition = updateTransition(targetState = isExpanded, label = "expand transition")

        val itemScale by transition.animateFloat(
            transitionSpec = { spring() },
            label = "item scale"
        ) {
            // The scale step per position: 0 when expanded, so every item keeps full size.
            if (it.value) 0f else 0.1f
        }

        val collapseFactor by transition.animateFloat(
            transitionSpec = { spring() },
            label = "collapse factor"
        ) {
            // Passed as the overlap argument of the measure policy: 1 while expanded, 0 while
            // collapsed.
            if (it.value) 1f else 0f
        }
        CollapsibleColumnLayout(modifier, collapseFactor, spacing) {
            // The first notification is handed to the toggle header.
            val expandedArray = notifications.first()
            // While collapsed only the first three notifications are shown
            val displayArray = remember(isExpanded.value, notifications) {
                if (isExpanded.value)
                    notifications
                else AutofillHelper.orderedItems(notifications.take(3))
            }
            UiNotificationsListExpandCollapseItem(
                expandedArray,
                isExpanded.value,
                onClick = remember { { isExpanded.value = !isExpanded.value } },
                theme = theme
            )
            displayArray.forEachIndexed { index, data ->
                UiNotification(
                    Modifier.scale(1 - itemScale.times(index.inc())),
                    data,
                    isExpanded.value.not(),
                    { onClick(data) },
                    { onDismiss(data) },
                    theme = theme
                )
            }
        }
    }
}
