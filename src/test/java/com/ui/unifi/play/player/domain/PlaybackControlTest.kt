package com.ui.unifi.play.player.domain

import app.audio2.AudioStream
import app.audio2.ModeOff
import app.audio2.ModeOn
import app.audio2.NextNavigation
import app.audio2.PrevNavigation
import app.device.SpeakerGraph
import app.device.awaitMain
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D1: play, pause, previous and next reach the speaker; a refused "next" sends nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class PlaybackControlTest {
    @Test
    fun controlsReachTheSpeakerAndRefusedNextSendsNothing() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val useCase = HandlePlaybackControlUseCase(graph.provider)
                val stream = AudioStream(title = "Song", length = 200, current = 10, streamingDeviceId = "amp-1")
                assertThrows(HandlePlaybackControlUseCase.HandlePlaybackControlError.NextActionNotAllowed::class.java) {
                    runBlocking { useCase.execute(stream.copy(isNextAllowed = false), NextNavigation(true)) }
                }
                listOf(ModeOff, ModeOn, PrevNavigation(true), NextNavigation(true)).forEach { useCase.execute(stream, it) }
                awaitMain { speaker.requests.count { it.startsWith("music_control") } == 4 }
                val sent = speaker.requests.filter { it.startsWith("music_control") }
                    .map { Regex("\"action\":\"(\\w+)\"").find(it)!!.groupValues[1] }
                assertEquals(listOf("play", "pause", "prev", "next"), sent)
            }
        }
    }
}
