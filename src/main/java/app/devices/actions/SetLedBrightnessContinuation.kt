/*
 * Forwards the brightness and the is_auto flag for deviceId to ledPreference's repository through
 * setLedBrightness.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.setLedBrightness(brightness: Int, is_auto: Boolean) {
    ledPreference.repository.setLedBrightness(deviceId, brightness, is_auto)
}
