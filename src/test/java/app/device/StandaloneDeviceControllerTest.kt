/*
 * Sends an LED colour and an over-range volume limit through StandaloneDeviceController on a
 * connected SpeakerGraph. It then reads back what the SpeakerStandIn recorded, both in its info
 * and in its request log.
 */
package app.device

import androidx.compose.ui.graphics.Color
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class StandaloneDeviceControllerTest {
    /** Job H1 (LED colour) and the volume-limit rule: the colour (Compose's packed value) goes as six hex digits, a limit over 100 is sent as 100. */
    @Test
    fun ledColourAndClampedVolumeLimitReachTheSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val controller = StandaloneDeviceController(graph.standalone, 0)
                // The colour is passed through setVolume as Compose's packed Color value converted
                // to Long, with full alpha and green 0xFF.
                controller.setVolume("amp-1", Color(0xFF00FF00).value.toLong(), true)
                controller.setVolumeLimit("amp-1", 150, true)
                awaitMain("colour and volume limit on the speaker") { speaker.info.has("color") && speaker.requests.any { it.startsWith("set_vol") } }
                assertEquals("00FF00", speaker.info.getString("color"))
                assertEquals(100, speaker.info.getInt("volume_limit"))
            }
        }
    }
}
