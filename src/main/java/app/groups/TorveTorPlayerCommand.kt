package app.groups

import app.audio2.AudioControl
import app.audio2.AudioStream
import app.torvetor.PlaybackFailedEvent
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorPlayerCommand(
    private val viewModel: TorveTorViewModel,
    private val stream: AudioStream,
    private val control: AudioControl
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Any failure from the command becomes a PlaybackFailedEvent instead of propagating; the
        // exception itself is discarded.
        runCatching {
            HandlePlaybackControlUseCase(viewModel.nowPlaying.provider).execute(stream, control)
        }.onFailure {
            viewModel.deviceFlow.emit(PlaybackFailedEvent)
        }
    }
}
