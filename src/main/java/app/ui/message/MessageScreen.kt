/*
 * Lays out a single message screen. A column centres its children horizontally, with the
 * secondary-coloured, centre-aligned title first and the caller's action slot below it.
 */
package app.ui.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

/**
 * A centred message with an optional action below it (an error with its retry, an empty list with
 * its add button).
 */
@Composable
fun MessageScreen(title: String, modifier: Modifier = Modifier, action: @Composable () -> Unit = {}) {
    // The 16dp padding surrounds the content and the 16dp spacing separates title from action.
    // With the default empty action, the column holds only the text.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = UiTheme.typography.body.medium,
            color = UiTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
        // This runs inside the column, so whatever the action emits is stacked under the title and
        // centred like it.
        action()
    }
}
