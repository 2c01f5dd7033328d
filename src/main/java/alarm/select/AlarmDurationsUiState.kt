/*
 * Wraps the list of duration options as a single state value.
 */
package alarm.select

data class AlarmDurationsUiState (
    val durations: List<AlarmDurationUiState>,
)
