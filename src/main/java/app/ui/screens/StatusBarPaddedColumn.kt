/*
 * Wraps a composable in a Column inset by the status bar window insets, so content placed in the
 * scaffold's top bar slot starts below the system status bar instead of under it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding

class StatusBarPaddedColumn(
    private val content: @androidx.compose.runtime.Composable () -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.windowInsetsPadding(
                androidx.compose.foundation.layout.WindowInsets.statusBars
            )
        ) {
            content()
        }
    }
}
