/*
 * Pairs a device id with a volume and an optional volume type.
 */
package app.device

import com.ui.unifi.play.binme.data.mqtt.VolumeType

data class DeviceVolume(
  val id: String,
  val volume: Int,
  val type: VolumeType?
)
