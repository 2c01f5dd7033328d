package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/** Suspend lambda to update the persistent flag of this device. */
suspend fun ampPersistSuspend(deviceViewModel: DeviceDetailViewModel, enabled: Boolean) {
    // Uses ampDevice.id, not the UI state's deviceId, to update persistence.
    deviceViewModel.repositoryProvider.get().updatePersistent(deviceViewModel.ampDevice.id, enabled)
}
