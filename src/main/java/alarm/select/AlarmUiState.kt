/*
 * Holds a flat snapshot of one alarm for display: time, sound, repeat list, duration, volume and
 * timestamps in seconds. The device may be null.
 */
package alarm.select

import com.ui.unifi.play.model.data.device.AmpDevice

data class AlarmUiState(
    val id: String,
    val createTimestampSeconds: Long,
    val lastModifyTimestampSeconds: Long,
    val name: String,
    val on: Boolean,
    val hour: Int,
    val minute: Int,
    val device: AmpDevice?,
    val sound: String,
    val repeat: List<*>,
    val duration: Int,
    val volume: Int
)
