package alarm.select

// UI State
data class AlarmsUiState(
    val alarms: List<AlarmUiState>
)
