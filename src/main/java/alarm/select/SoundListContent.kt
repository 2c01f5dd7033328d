/*
 * Lists every sound in uiState as a SliderSettings row titled by outerName and checked by
 * isSelected, with dividers between rows.
 */
package alarm.select

import androidx.compose.runtime.Composable
import app.ui.columns.UiColumnWithDividers
import app.ui.screens.SliderSettings

internal class SoundListContent(
    private val uiState: AlarmSoundsUiState,
    private val onItemAction: (AlarmSoundUiState) -> Unit
) {
    @Composable
    operator fun invoke() {
        UiColumnWithDividers {
            uiState.sounds.forEach { item ->

                SliderSettings(
                    title = item.outerName,
                    checked = item.isSelected,
                    onValueChange = {
                        onItemAction(item)
                    }
                )
            }
        }
    }
}
