/*
 * Sends the chosen channel to connectionState for the device id read from the current
 * readOnlyUiState value.
 */
package app.devices.actions

import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.setAudioChannel(channel: AudioChannel) {
  val deviceId = readOnlyUiState.value.deviceId
  connectionState.setAudioChannel(deviceId, channel)
}
