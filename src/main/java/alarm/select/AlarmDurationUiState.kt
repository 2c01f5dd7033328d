/*
 * One duration option, identified by id, with its display name and selected flag.
 */
package alarm.select

data class AlarmDurationUiState (
    val id: Int,
    val name: String,
    val isSelected: Boolean,
)
