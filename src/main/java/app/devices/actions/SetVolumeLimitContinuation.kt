/*
 * Passes the limit and the is_enabled flag for deviceId to presetStore's repository through
 * setVolumeLimit.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.setVolumeLimit(limit: Int, is_enabled: Boolean) {
  presetStore.repository.setVolumeLimit(deviceId, limit, is_enabled)
}
