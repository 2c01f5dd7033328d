/*
 * Alarm overlay state; AlarmOverlay shows it only while visibility and fullscreen hold.
 */
package alarm.overlay

data class AlarmOverlayUiState(
    val alarmId: String?,
    val alarmName: String,
    val alarmDeviceId: String?,
    val visibility: Boolean
)
