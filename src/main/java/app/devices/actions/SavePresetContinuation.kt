/*
 * Passes the view model's deviceId and the given preset name to preferences.stopAlarm2.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.savePreset(preset_name: String) {
  preferences.stopAlarm2(deviceId, preset_name)
}
