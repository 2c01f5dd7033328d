package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambda wrapper for [UiNotificationRow].
 *
 * @param modifier Modifier
 * @param color Color value
 * @param enabled Enabled flag
 * @param onClick Click callback
 * @param content Content composable
 */
internal class ListActionItemLambda(
    private val modifier: Modifier,
    private val color: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val content: @Composable RowScope.() -> Unit,
) {

    /**
     * color stays a Long and is not converted to a Color here; UiNotificationRow receives the raw
     * value along with the other arguments.
     */
    @Composable
    operator fun invoke() {
        UiNotificationRow(
            modifier = modifier,
            color = color,
            enabled = enabled,
            onClick = onClick,
            content = content
        )
    }
}
