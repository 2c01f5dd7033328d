/*
 * Builds the trailing part of a settings row: it reads the current Int from valueProvider, maps it
 * to text, and shows that text right-aligned.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widget.UiSettingsWidgetTrailingValue

/**
 * weight(1f, fill = false) lets the column shrink within the row without forcing it to take the
 * remaining width.
 */
internal fun SettingsRowSlot(
    itemDataProvider: (Int) -> String?,
    valueProvider: State<Int>,
): @Composable RowScope.() -> Unit = {
    Column(
        modifier = Modifier.weight(1f, fill = false),
        horizontalAlignment = Alignment.End,
    ) {
        val value = valueProvider.value
        val data = itemDataProvider(value)
        // A null mapping leaves the column empty instead of showing placeholder text.
        if (data != null) {
            UiSettingsWidgetTrailingValue(text = data)
        }
    }
}
