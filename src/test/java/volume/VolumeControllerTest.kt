package volume

import app.device.DeviceVolume
import app.device.SpeakerGraph
import app.device.awaitMain
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D3: the slider volumes of a drag (device card, group members) reach the speaker in order, the last one synced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class VolumeControllerTest {
    @Test
    fun dragVolumesReachTheSpeakerInOrder() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val controller = VolumeController(graph.provider, graph.scope)
                var blocked = 0
                listOf(40, 45, 52).forEach { level ->
                    controller.setVolumes(listOf(DeviceVolume("amp-1", level, null)), false) { blocked++ }
                }
                // A group's members as its sheet sends them: each with the type of its source.
                controller.setVolumes(listOf(DeviceVolume("amp-1", 60, VolumeType.STREAMING)), true) { blocked++ }
                awaitMain { speaker.requests.count { it.startsWith("set_volume ") } == 4 }
                val sent = speaker.requests.filter { it.startsWith("set_volume ") }
                assertEquals(listOf(40, 45, 52, 60), sent.map { org.json.JSONObject(it.substringAfter(' ')).getInt("volume") })
                assertTrue(sent.last().contains("\"info_sync\":true") && sent.last().contains("\"type\":\"streaming\""))
                assertEquals(4, blocked)
                // Read back: the replies to the four commands are info messages too, so wait for the last one.
                var volume: Int? = null
                awaitMain { runBlocking { graph.mqttManager.fetchInfo("amp-1")?.volume }.also { volume = it } == 60 }
                assertEquals(60, volume)
            }
        }
    }
}
