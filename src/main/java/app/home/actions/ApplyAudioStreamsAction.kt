package app.home.actions

import app.audio2.AudioStream
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import com.ui.unifi.play.viewmodel.home.HomeViewModel

class ApplyAudioStreamsAction(
    private val sourceRepository: (AudioStream) -> Pair<String, String>,
    private val viewModel: HomeViewModel,
) {
    internal suspend operator fun invoke(inputList: List<AudioStream>) {
        val state = viewModel.nowPlayingsState
        // Rebuild the list until it is set on an unchanged state
        while (true) {
            val current = state.value
            val list = inputList
                .map { stream ->
                    val (deviceName, source) = sourceRepository(stream)
                    NowPlayingUiState(deviceName, source, stream.isGroupPlay, stream)
                }
                // KeyComparator 19 sorts by a stream sort key that exists nowhere; the list keeps
                // the order of the speakers.
            if (state.compareAndSet(current, NowPlayingsUiState(list))) {
                return
            }
        }
    }
}
