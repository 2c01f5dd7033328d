package app.devices.actions

import app.audio2.AudioStream
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun deviceDetailSetUpdate(
    value: AudioStream,
    viewModel: DeviceDetailViewModel,
) {
    viewModel._uiState.update {
        // Replaces audioStream only; every other UI state field is kept.
        it.copy(audioStream = value)
    }
}
