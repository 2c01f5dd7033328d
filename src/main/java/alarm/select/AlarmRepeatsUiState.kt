/*
 * Wraps the list of weekday entries and their selected flags.
 */
package alarm.select

data class AlarmRepeatsUiState (
    val repeats: List<AlarmRepeatUiState>,
)
