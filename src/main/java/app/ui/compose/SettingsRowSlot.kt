/*
 * Wraps one string as row content that renders it as settings text with 8 dp of bottom padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widget.SettingsText

private class SettingsRowSlot(private val text: String) {
    /**
     * The RowScope receiver means this can only be called inside a row's content block.
     */
    @Composable
    operator fun RowScope.invoke() {
        SettingsText(text, Modifier.padding(bottom = 8.dp))
    }
}
