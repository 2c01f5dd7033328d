/*
 * Holds an optional hint string and, when invoked with a RowScope, passes it unchanged to
 * SettingsText with 8dp of bottom padding.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.widget.SettingsText

internal class SettingsHint(
    private val text: String?,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        val modification = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
        SettingsText(text, modification)
    }
}
