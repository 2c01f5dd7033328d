/*
 * Forwards the brightness and the is_auto flag for deviceId to sourcePreference's repository
 * through setScreenBrightness.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.setScreenBrightness(brightness: Int, is_auto: Boolean) {
    sourcePreference.repository.setScreenBrightness(deviceId, brightness, is_auto)
}
