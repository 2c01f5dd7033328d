/*
 * Turns an audio control into a music command string and sends it for the stream's device through
 * the repository that the provider returns. A next request that the stream does not allow is
 * refused.
 */
package com.ui.unifi.play.player.domain

import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import app.audio2.AudioControl
import app.audio2.AudioStream
import app.audio2.ForwardControl
import app.audio2.ModeOff
import app.audio2.ModeOn
import app.audio2.NextNavigation
import app.audio2.PrevNavigation
import app.audio2.RewindControl

public class HandlePlaybackControlUseCase(
    private val deviceRepositoryProvider: DeviceRepositoryProvider
) {

    public sealed class HandlePlaybackControlError : Exception() {
        public data object NextActionNotAllowed : HandlePlaybackControlError()
    }

    @Throws(HandlePlaybackControlError.NextActionNotAllowed::class)
    public suspend fun execute(audioStream: AudioStream, control: AudioControl){
        // Only NextNavigation is checked against isNextAllowed, and a refused request throws
        // before any command is sent.
        if(control is NextNavigation){
            if(!audioStream.isNextAllowed)
                throw HandlePlaybackControlError.NextActionNotAllowed
        }
        val deviceId = audioStream.streamingDeviceId
        // ModeOff sends play and ModeOn sends pause; any other control returns without calling the
        // repository.
        val command = when(control){
            ForwardControl, is NextNavigation -> "next"
            RewindControl, is PrevNavigation -> "prev"
            ModeOff -> "play"
            ModeOn -> "pause"
            else -> return
        }
        // The repository is fetched from the provider on each call instead of being kept.
        deviceRepositoryProvider.get().setMusicControlCommand(
            deviceId, command
        )
    }
}
