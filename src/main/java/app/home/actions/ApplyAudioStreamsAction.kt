package app.home.actions

import app.audio2.AudioStream
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import app.keys.KeyComparator
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.viewmodel.home.HomeViewModel

class ApplyAudioStreamsAction(
    private val sourceRepository: L1_2,
    private val viewModel: HomeViewModel,
) {
    internal suspend operator fun invoke(inputList: List<AudioStream>) {
        val state = viewModel.deviceListState
        // Rebuild the list until it is set on an unchanged state
        while (true) {
            val current = state.value
            val list = inputList
                .map { stream ->
                    val (deviceName, source) = sourceRepository.A0(stream)
                    NowPlayingUiState(deviceName, source, stream.isGroupPlay, stream)
                }
                .sortedWith(KeyComparator(19))
            if (state.m(current, NowPlayingsUiState(list))) {
                return
            }
        }
    }
}
