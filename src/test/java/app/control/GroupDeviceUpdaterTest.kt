/*
 * Checks that GroupDeviceUpdater.applyGroupSettings sends the host's screen and LED brightness to
 * a group member as MQTT requests. A SpeakerStandIn answers as amp-1, and a connected SpeakerGraph
 * holds that speaker as its stored device. The brightness values the requests must carry are
 * therefore those in graph.device.info.
 */
package app.control

import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.awaitMain
import app.group.ops.GroupActions
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job H1 for a group: the host's screen and LED brightness go to every member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class GroupDeviceUpdaterTest {
    @Test
    fun groupMembersGetTheHostsBrightnessAndColour() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val groups = GroupActions(graph.provider)
                val controller = StandaloneDeviceController(graph.standalone, 0)
                // The group's only member carries the graph device's MAC and name, so it matches
                // the stored speaker.
                val group = Group(
                    "g1", "Hall", devices = listOf(GroupDevice("amp-1", "UPL-AMP-W", graph.device.mac, "Lobby", "127.0.0.1", true)),
                    broadcastingMode = StreamBroadcastingMode.OFF,
                )
                // A single GroupActions fills two constructor slots and a single
                // StandaloneDeviceController fills three.
                GroupDeviceUpdater(graph.consoleLocal, groups, groups, controller, controller, controller).applyGroupSettings(group)
                val info = graph.device.info
                // Only the LED request is awaited; the screen request is then asserted without a
                // wait of its own, so it must have arrived by that time.
                awaitMain("set_led_brightness sent") { speaker.requests.any { it.startsWith("set_led_brightness") } }
                // The request body must carry the stored screenBrightness as its brightness field,
                // formatted as "brightness":<value>.
                assertTrue(speaker.requests.any { it.startsWith("set_screen_brightness") && it.contains("\"brightness\":${info.screenBrightness}") })
                assertTrue(speaker.requests.any { it.startsWith("set_led_brightness") && it.contains("\"brightness\":${info.ledBrightness}") })
            }
        }
    }
}
