package app.updates

import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.awaitMain
import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job K1: a speaker offering newer firmware is listed as updatable; updating it starts the upgrade on the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class FirmwareUpdateTest {
    @Test
    fun newerFirmwareIsFoundAndInstalled() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val controller = StandaloneDeviceController(graph.standalone, 0)
                assertEquals(emptyList<String>(), controller.updatableDevices())
                speaker.info.put("new_fw", "2.0.0")
                var updatable = emptyList<String>()
                awaitMain {
                    runBlocking { controller.refreshUpdateInfo(); updatable = controller.updatableDevices() }
                    updatable.isNotEmpty()
                }
                assertEquals(listOf("amp-1"), updatable)
                GroupActions(graph.provider).upgradeDevice("amp-1")
                awaitMain { speaker.requests.any { it.startsWith("user_fw_upgrade") } }
                assertTrue(speaker.requests.any { it.startsWith("user_fw_upgrade") })
            }
        }
    }
}
