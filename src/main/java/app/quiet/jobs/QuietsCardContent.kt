/*
 * Lays out the quiet rows in a column with dividers that scrolls vertically, and passes each row
 * click to the caller's callback.
 */
package app.quiet.jobs

import app.ui.columns.UiColumnWithDividers
import androidx.compose.runtime.Composable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

@Composable
fun QuietsCardContent(
    quietsUiState: QuietsUiState,
    content: (QuietUiState) -> Unit
) {
    UiColumnWithDividers(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        QuietItems(
            quietsUiState = quietsUiState,
            onQuietClick = content
        )
    }
}
