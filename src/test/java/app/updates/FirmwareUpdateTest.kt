package app.updates

import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.awaitMain
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn
import kotlin.time.Duration.Companion.seconds

/** The update check's rule (K1 from the start: CheckForUpdatesFromMainTest): a speaker is listed as updatable only once it offers newer firmware. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class FirmwareUpdateTest {
    @Test
    fun onlyASpeakerOfferingNewerFirmwareIsUpdatable() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val controller = StandaloneDeviceController(graph.standalone, 0)
                // Before the speaker offers newer firmware, the list must be empty.
                assertEquals(emptyList<String>(), controller.updatableDevices())
                speaker.info.put("new_fw", "2.0.0")
                var updatable = emptyList<String>()
                // Each poll refreshes and then reads the list again, because the offer reaches the
                // controller only after a delay.
                awaitMain("the speaker listed as updatable") {
                    runBlocking { controller.refreshUpdateInfo(); updatable = controller.updatableDevices() }
                    updatable.isNotEmpty()
                }
                assertEquals(listOf("amp-1"), updatable)
            }
        }
    }

    @Test
    fun checkWithTimeoutAsksTheSpeakerAndGetsItsNewerFirmware() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                speaker.info.put("new_fw", "2.0.0")
                // The safe calls turn a missing reply or body into null, which fails the equality
                // check instead of throwing.
                assertEquals("2.0.0", graph.mqttManager.checkForUpdate("amp-1", 5.seconds)?.body?.newFirmwareVersion)
            }
        }
    }
}
