/*
 * Asks hubRepository to forget the view model's current ampDevice by its id.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

private suspend fun DeviceDetailViewModel.forgetAmpDevice() {
    val deviceToDelete = ampDevice
    hubRepository.forget(deviceToDelete.id)
}
