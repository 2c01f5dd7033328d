package app.devices.actions

import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.launch

/** Suspend lambda to emit a prompt for saving into a preset, or launch a follow-up coroutine if no presets exist. */
suspend fun promptSavePresetSuspend(deviceViewModel: DeviceDetailViewModel) {
    val presets = deviceViewModel.readOnlyUiState.value.presets
    // With existing presets the user picks a target. With none, naming continues in a separate
    // coroutine, and this returns without waiting for it.
    when {
        presets.isNotEmpty() ->
            deviceViewModel._events.emit(DeviceDetailUiEvent.PromptForSaveTargetPreset(presets))
        else ->
            deviceViewModel.viewModelScope.launch { deviceViewModel.promptPresetName() }
    }
}
