/*
 * Renders one of two faces of a notification list toggle, chosen by a boolean passed to invoke.
 * When true, it shows a right-aligned rounded button with an up-arrow icon and the localized
 * collapse label. When false, it shows the notification itself through UiNotificationBase, with
 * the icon slot taken from NotificationSingletons. Both colors arrive as State and are read during
 * composition, so a change to either state recomposes this content. The same onClick is wired to
 * both faces, so the caller decides what a tap means in each state.
 */
package app.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R
import com.ui.core.ui.theme.UiTheme
import app.factory.CommonIconContent
import ui.icons.IconSet

/**
 * Content for the expand/collapse notification.
 *
 * @param modifier Modifier
 * @param notification Notification data
 * @param backgroundColor Background color state
 * @param textColor Text color state
 * @param onClick Click callback
 */
internal class ExpandCollapseContent(
    private val modifier: Modifier,
    private val notification: NotificationData,
    private val backgroundColor: State<Color>,
    private val textColor: State<Color>,
    private val onClick: () -> Unit,
) {

    /**
     * Nothing here stores the expanded flag, so each call renders only from targetState and the
     * held constructor values.
     */
    @Composable
    operator fun invoke(targetState: Boolean) {
        if (targetState) {
            // Expanded state - show the collapse button
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Modifier order matters: clip comes before background so the fill is rounded, and
                // clickable comes before padding so taps on the padding also count. The 40dp
                // minimum height keeps the button from shrinking below that when its content is
                // shorter.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(backgroundColor.value)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon tint comes from the theme palette rather than from textColor, so it
                    // does not follow changes to the text color state.
                    CommonIconContent(
                        IconSet.arrowUpPrimary,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp),
                        tint = UiTheme.colors.palette().icon.action
                    )
                    // Only the label follows the textColor state.
                    Text(
                        text = stringResource(R.string.ui_core_notifications_collapse),
                        color = textColor.value
                    )
                }
            }
        } else {
            // Collapsed state - show the notification itself
            UiNotificationBase(
                notification = notification,
                backgroundColor = backgroundColor.value,
                contentColor = textColor.value,
                onClick = onClick,
                content = NotificationSingletons.collapsedIconLambda
            )
        }
    }
}
