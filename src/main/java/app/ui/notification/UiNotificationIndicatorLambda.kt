package app.ui.notification

import androidx.compose.runtime.Composable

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
        // The stored color is passed as colorLong; size and enabled are forwarded unchanged.
        UiNotificationsListShadow(
            size = size,
            colorLong = color,
            enabled = enabled
        )
    }
}
