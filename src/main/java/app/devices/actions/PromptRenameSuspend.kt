package app.devices.actions

import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import app.equalizer.ui.PresetItem

/** Suspend lambda to emit a rename prompt for a preset. */
suspend fun promptRenameSuspend(deviceViewModel: DeviceDetailViewModel, target: PresetItem) {
    // emit suspends until the event flow accepts the event, unlike tryEmit.
    deviceViewModel._events.emit(DeviceDetailUiEvent.PromptForPresetName.Rename(target))
}
