package alarm.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.ui.columns.UiColumnWithDividers
import app.ui.screens.SliderSettings

// caseId 0 renders the duration rows, any other value wraps them in a column with dividers
class ColumnContent(val uiState: AlarmDurationsUiState, val onEvent: (AlarmDurationUiState) -> Unit, val caseId: Int) {
    @Composable
    operator fun invoke() {
        when (caseId) {
            0 -> {
                // An empty durations list emits no rows.
                uiState.durations.forEach { duration ->
                    // Each row keeps its own remembered click handler, rebuilt when either onEvent
                    // or that row's duration changes.
                    key(duration.id) {
                        val onClick = remember(onEvent, duration) { { _: Boolean -> onEvent(duration) } }
                        SliderSettings(title = duration.name, checked = duration.isSelected, onValueChange = onClick)
                    }
                }
            }
            else -> UiColumnWithDividers {
                ColumnContent(uiState, onEvent, 0)()
            }
        }
    }
}
