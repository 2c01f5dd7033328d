package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Row content that draws nothing.
 */
@Composable
fun RowScope.EmptyRowContent() {
    // Intentionally empty
}
