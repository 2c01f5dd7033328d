package com.ui.unifi.play.player.domain

import app.audio2.AudioStream
import app.audio2.NextNavigation
import app.device.SpeakerGraph
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D1's rule: a "next" the stream does not allow is refused and sends nothing (the controls' path runs in NowPlayingFromMainTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class PlaybackControlTest {
    @Test
    fun refusedNextSendsNothing() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val useCase = HandlePlaybackControlUseCase(graph.provider)
                // isNextAllowed = false is the only thing that makes the next navigation fail
                // here.
                val stream = AudioStream(title = "Song", length = 200, current = 10, streamingDeviceId = "amp-1", isNextAllowed = false)
                // assertThrows takes a plain lambda, so the suspend call gets its own runBlocking
                // inside it.
                assertThrows(HandlePlaybackControlUseCase.HandlePlaybackControlError.NextActionNotAllowed::class.java) {
                    runBlocking { useCase.execute(stream, NextNavigation(true)) }
                }
                // The log is checked after the throw, so a request sent before the error would
                // fail the test.
                assertTrue(speaker.requests.none { it.startsWith("music_control") })
            }
        }
    }
}
