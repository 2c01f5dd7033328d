/*
 * Requests device info, then metadata, for the view model's deviceId from the passed repository
 * rather than a provider.
 */
package app.devices.actions

import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

internal suspend fun deviceInfoRefresh(
    deviceRepository: IControlRepository,
    viewModel: DeviceDetailViewModel,
) {
    deviceRepository.run {
        getDeviceInfo(viewModel.deviceId)
        getMetadata(viewModel.deviceId)
    }
}
