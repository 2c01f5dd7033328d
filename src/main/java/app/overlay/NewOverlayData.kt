/*
 * Wraps an alarm overlay payload, which may be null, as a device detail event.
 */
package app.overlay

import alarm.overlay.AlarmOverlayData
import app.events.DeviceDetailEvent

data class NewOverlayData(
    val alarmOverlayData: AlarmOverlayData?
): DeviceDetailEvent
