package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/** Suspend lambda to apply the given flag to the device shown in the UI state. */
suspend fun deviceStateRefreshSuspend(deviceViewModel: DeviceDetailViewModel, enabled: Boolean) {
    // Sets loudness on the device whose id the current UI state holds.
    deviceViewModel.volumeAction.setLoudness(deviceViewModel.uiStateFlow.value.deviceId, enabled)
}
