package app.devices5

import app.device.SpeakerGraph
import app.device.awaitMain
import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class DeviceMenuTest {
    /** Job C5: the menu's restart (after its confirmation) marks the device rebooting and reboots it. */
    @Test
    fun restartReachesTheSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val groups = GroupActions(graph.provider)
                groups.restartDevice(graph.device)
                assertEquals(DeviceState.REBOOTING, graph.provider.get().getDeviceByIdFlow("amp-1").first()!!.state)
                awaitMain { speaker.requests.any { it.startsWith("reboot") } }
                assertTrue(speaker.requests.any { it.startsWith("reboot") })
            }
        }
    }
}
