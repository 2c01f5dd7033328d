package app.quiet.jobs

import app.ui.columns.ColumnWithDividers
import androidx.compose.runtime.Composable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import model.Quiet

@Composable
fun ColumnScope.QuietsCardContent(
    quietsUiState: QuietsUiState,
    content: (Quiet) -> Unit
) {
    // The rows scroll inside the card, so a long list stays within the card's bounds.
    ColumnWithDividers(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // Tapping a row passes that row's quiet to content.
        QuietItems(
            quietsUiState = quietsUiState,
            onQuietClick = content
        )
    }
}
