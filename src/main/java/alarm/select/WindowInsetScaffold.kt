/*
 * Lays out the duration picker body: a content-padded Column holding one full-width card. The
 * card's contents come from ColumnContent with caseId 1, which sets the duration rows between
 * dividers.
 */
package alarm.select

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.component.list.UiContentCard
import app.ui.screens.withContentPadding

class WindowInsetScaffold(val uiState: AlarmDurationsUiState, val onEvent: (AlarmDurationUiState) -> Unit) {
    @Composable
    operator fun invoke() {
        Column(Modifier.withContentPadding()) {
            UiContentCard(modifier = Modifier.fillMaxWidth()) {
                ColumnContent(uiState, onEvent, 1)()
            }
        }
    }
}
