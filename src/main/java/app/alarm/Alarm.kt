package app.alarm

import alarm.select.AlarmUiState
import com.ui.unifi.play.model.data.device.AmpDevice

/**
 * Represents a single alarm configuration.
 *
 * @property id Unique identifier for the alarm
 * @property createTimestampSeconds Timestamp in seconds when alarm was created
 * @property lastModifyTimestampSeconds Timestamp in seconds when alarm was last modified
 * @property name Display name of the alarm
 * @property on Whether the alarm is enabled
 * @property hour Hour when alarm triggers
 * @property minute Minute when alarm triggers
 * @property sound Sound to play
 * @property repeat Repeat setting of the alarm
 * @property duration Duration of alarm
 * @property volume Alarm volume
 * @property deviceId Id of the device the alarm belongs to
 */
data class Alarm(
  val id: String,
  val createTimestampSeconds: Long,
  val lastModifyTimestampSeconds: Long,
  val name: String,
  val on: Boolean,
  val hour: Int,
  val minute: Int,
  val sound: String,
  val repeat: List<*>,
  val duration: Int,
  val volume: Int,
  val deviceId: String,
) {
  /**
   * Simplified alarm constructor with default values.
   */
  constructor(
    id: String = "",
    name: String = "",
    hour: Int = 0,
    minute: Int = 0,
    sound: String = "",
    volume: Int = 25,
    deviceId: String = "",
  ) : this(
    id = id,
    createTimestampSeconds = 0,
    lastModifyTimestampSeconds = 0,
    name = name,
    on = true,
    hour = hour,
    minute = minute,
    sound = sound,
    repeat = listOf<Any?>(),
    duration = 2,
    volume = volume,
    deviceId = deviceId,
  )

  /**
   * Converts this alarm to an [AlarmUiState] with device information.
   */
  fun bindDevice(device: AmpDevice?): AlarmUiState = AlarmUiState(
    id = id,
    createTimestampSeconds = createTimestampSeconds,
    lastModifyTimestampSeconds = lastModifyTimestampSeconds,
    name = name,
    on = on,
    hour = hour,
    minute = minute,
    device = device,
    sound = sound,
    repeat = repeat,
    duration = duration,
    volume = volume,
  )
}
