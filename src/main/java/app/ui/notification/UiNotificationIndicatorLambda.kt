package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Lambda wrapper for [UiNotificationsListShadow].
 *
 * @param size Size value
 * @param color Color value
 * @param enabled Enabled flag
 */
internal class UiNotificationIndicatorLambda(
    private val size: Float,
    private val color: Long,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        UiNotificationsListShadow(
            height = Dp(size),
            color = Color(color.toULong()),
            hasCloseButton = enabled
        )
    }
}
