/*
 * Passes amount and the is_auto flag for deviceId to screenPreference.setVolume.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.setDeviceAmount(amount: Long, is_auto: Boolean) {
    screenPreference.setVolume(deviceId, amount, is_auto)
}
