package app.devices3

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.discovery.DiscoveryResponder

/** Job C6 from the program's start: the card of a speaker found on the LAN opens its discovered-device page (with the firmware its packet gives); its action row goes back home. */
@RunWith(RobolectricTestRunner::class)
class DiscoveredDeviceDetailFromMainTest {
    private val lan = DiscoveryResponder().start().also {
        it.devices.clear()
        it.devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 3), "patio-amp", "UPL-AMP-W", "1.2.3", false))
    }

    @get:Rule
    val main = MainOnWifi(lan)
    private val compose get() = main.compose

    @Test
    fun theDiscoveredCardOpensItsPageWhoseActionRowGoesHome() {
        // Its card: the speaker has no name of its own yet ("PowerAmp"; "patio-amp" is the packet's hostname).
        waitWithClock("the discovered speaker's card shown") { compose.onAllNodesWithText("PowerAmp").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PowerAmp").performClick()
        compose.waitForIdle()
        assertEquals(Screen.DiscoveredDeviceDetail.route, main.activity.navController.currentDestination?.route)

        // The name shows in the header and in the information card.
        compose.onAllNodesWithText("PowerAmp").assertCountEquals(2)
        compose.onNodeWithText("UPL_AMP_W").assertExists()
        compose.onNodeWithText("0CEA14000003").assertExists()
        compose.onNodeWithText("1.2.3").assertExists()
        // A new speaker's row (string 0x7f120121; a reconnecting one shows 0x7f120120).
        compose.onNodeWithText("String 7f120121").performClick()
        compose.waitForIdle()
        assertEquals("home/{consoleId}", main.activity.navController.currentDestination?.route)
    }
}
