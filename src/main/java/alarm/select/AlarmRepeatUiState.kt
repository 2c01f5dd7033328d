/*
 * One weekday entry with a selected flag; withSelected returns a changed copy and leaves this one
 * unchanged.
 */
package alarm.select

import java.time.DayOfWeek

data class AlarmRepeatUiState (
    val id: DayOfWeek,
    val name: String,
    val isSelected: Boolean,
) {
    fun withSelected(isSelected: Boolean): AlarmRepeatUiState {
        return copy(isSelected = isSelected)
    }
}
