/*
 * Draws one full-width clickable row for each repeat item inside a column with dividers, and each
 * row shows the item name and a checkbox.
 */
package alarm.select

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.columns.UiColumnWithDividers
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.checkbox.UiCheckbox

internal class RepeatListContent(
    private val items: List<AlarmRepeatUiState>,
    private val onItemAction: (AlarmRepeatUiState, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        UiColumnWithDividers {
            items.forEach { item ->

                // The checkbox row (app.audio3.TitledContent.checkboxRow): the whole row toggles.
                Row(Modifier.fillMaxWidth().clickable { onItemAction(item, !item.isSelected) }.padding(16.dp)) {
                    // weight(1f) gives the name the remaining width, which pushes the checkbox to
                    // the end of the row.
                    Text(item.name, Modifier.weight(1f))
                    // With a null onCheckedChange the checkbox takes no taps itself, and the row's
                    // clickable handles them.
                    UiCheckbox(checked = item.isSelected, onCheckedChange = null)
                }
            }
        }
    }
}
