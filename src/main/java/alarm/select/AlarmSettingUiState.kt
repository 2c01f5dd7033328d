/*
 * Pairs one alarm's UI state with whether that alarm is being tested.
 */
package alarm.select

data class AlarmSettingUiState(
    val alarm: AlarmUiState,
    val isTestingAlarm: Boolean,
)
