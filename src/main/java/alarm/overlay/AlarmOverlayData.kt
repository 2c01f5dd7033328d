/*
 * Holds one alarm's optional id, its device id and its name for the overlay.
 */
package alarm.overlay

data class AlarmOverlayData(
    val alarmId: String?,
    val alarmDeviceId: String,
    val alarmName: String
)
