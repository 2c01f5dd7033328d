/*
 * Runs a play or pause control on an audio stream through the playback use case, logging a warning
 * instead of rethrowing on failure.
 */
package app.home.actions

import app.audio2.AudioControl
import app.audio2.AudioStream
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import logging.AppLogger

class PlayPauseClickAction(
    private val viewModel: HomeViewModel,
    private val item: AudioStream,
    private val control: AudioControl,
    private val controlName: String
) {
    internal suspend operator fun invoke() {
        runCatching {
            viewModel.playbackUseCase.execute(item, control)
        }.onFailure {
            AppLogger.instance.warn("onPlayPauseClick: Failed to handle $controlName playback control $control")
        }
    }
}
