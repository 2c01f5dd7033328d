package app.groups

import app.audio2.AudioControl
import app.audio2.AudioStream
import app.torvetor.PlaybackFailedEvent
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorPlayerCommand(
    private val viewModel: TorveTorViewModel,
    private val stream: AudioStream,
    private val control: AudioControl
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Any failure from length becomes a PlaybackFailedEvent instead of propagating; the
        // exception itself is discarded.
        runCatching {
            viewModel.groupRepository.length(stream, control)
        }.onFailure {
            viewModel.refreshEvents.post(PlaybackFailedEvent)
        }
    }
}
