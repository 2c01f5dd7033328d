/*
 * Requests device info, then metadata, for one device from the device repository.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

internal suspend fun allDeviceFetchInfo(viewModel: AllDeviceViewModel, deviceId: String) {
    viewModel.deviceRepositoryProvider.get().run {
        getDeviceInfo(deviceId)
        getMetadata(deviceId)
    }
}
