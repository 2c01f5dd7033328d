package app.devices.actions

import app.audio2.AudioControl
import app.player.AudioStream
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/** Suspend lambda to run a player action; reports NextActionNotAllowed when it fails. */
suspend fun nextActionSuspend(
        deviceViewModel: DeviceDetailViewModel,
        audioStream: AudioStream,
        audioControl: AudioControl,
) {
    // Any throwable, cancellation included, is caught. tryEmit may drop the event instead of
    // suspending when the buffer is full.
    runCatching { deviceViewModel.playerController.handleAction(audioStream, audioControl) }
            .onFailure { deviceViewModel.events.tryEmit(DeviceDetailUiEvent.NextActionNotAllowed) }
}
