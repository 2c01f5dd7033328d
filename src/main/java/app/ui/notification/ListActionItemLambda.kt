package app.ui.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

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

    @Composable
    operator fun invoke() {
        UiNotificationRow(
            modifier = modifier,
            backgroundColor = Color(color.toULong()),
            enableClick = enabled,
            onClick = onClick,
            content = content
        )
    }
}
