/*
 * Hint text for a settings row, drawn as settings text with 8 dp of bottom padding so it sits
 * clear of what follows.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widget.SettingsText

@Composable
private fun RowScope.UiSettingsHintText(
    text: String
) {
    SettingsText(text = text, modifier = Modifier.padding(bottom = 8.dp))
}
