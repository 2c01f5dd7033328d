/*
 * Holds every argument of one UiExpandableNotification call and makes that call when invoked as a
 * no-argument composable lambda.
 */
package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class UiToggleRecompose(
    private val modifier: Modifier,
    private val content: NotificationData,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val body: ContentSlot,
    private val changed: Int,
    private val defaults: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // UiExpandableNotification.
        UiExpandableNotification(
            modifier, content, onClick, onLongClick, enabled, checked, body,
        )
    }
}
