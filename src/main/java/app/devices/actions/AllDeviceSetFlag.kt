/*
 * Calls locateDevice for the given device with false, through the device repository.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

internal suspend fun allDeviceSetFlag(viewModel: AllDeviceViewModel, deviceId: String) {
    viewModel.deviceRepositoryProvider.get().locateDevice(deviceId, false)
}
