package alarm.select

import androidx.compose.runtime.Composable
import app.ui.columns.UiColumnWithDividers
import rows.checkboxRow

internal class RepeatListContent(
    private val items: List<AlarmRepeatUiState>,
    private val onItemAction: (AlarmRepeatUiState, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        UiColumnWithDividers {
            // Rows follow the list order. A toggle reports the item together with its new checked
            // value.
            items.forEach { item ->

                checkboxRow(null, item.name, item.isSelected) { checked ->
                    onItemAction(item, checked)
                }
            }
        }
    }
}
