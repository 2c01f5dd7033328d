package app.devices.actions

import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun deviceDetailAudioUpdate(
    audio: SubAudio,
    viewModel: DeviceDetailViewModel,
) {
    // Only subAudio is replaced; the rest of the UI state is kept.
    viewModel._uiState.update {
        it.copy(
            subAudio = audio,
        )
    }
}
