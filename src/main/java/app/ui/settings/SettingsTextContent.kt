/*
 * Returns a row-scoped composable lambda that shows the given string as settings text with eight
 * dp of bottom padding.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widget.SettingsText

internal fun settingsTextContent(
    text: String
): @Composable RowScope.() -> Unit = {
    SettingsText(text, Modifier.padding(bottom = 8.dp))
}
