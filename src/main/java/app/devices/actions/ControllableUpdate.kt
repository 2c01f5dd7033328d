package app.devices.actions

import app.alarm.Alarm
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun controllableUpdate(
    update: Alarm,
    viewModel: DeviceDetailViewModel,
) {
    // Updates are only shown while the device can be controlled
    if (viewModel.readOnlyUiState.value.status.isControllable()) {
        // Otherwise the update is dropped and any earlier deviceUpdate stays unchanged.
        viewModel.uiStateFlow.update {
            it.copy(deviceUpdate = update)
        }
    }
}
