package app.console

import androidx.compose.ui.test.onAllNodesWithText
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.discovery.DiscoveryResponder
import stubs.speaker.SpeakerStandIn

/**
 * J1 on the LAN: a new speaker that starts answering the app's own LAN discovery (started with
 * MainActivity) while the user is away from home is found by a later probe, listed as discovered
 * and saved in the app's device table, beside a standalone speaker (the responder's lobby-amp,
 * which the app takes on by itself, asking it for its info); back home, the new-devices prompt
 * offers it.
 */
@RunWith(RobolectricTestRunner::class)
class LanDiscoveryFromMainTest {
    private val lan = DiscoveryResponder().start()
    private val lobbyAmp = SpeakerStandIn("0CEA14000001").start()

    @get:Rule
    val main = MainOnWifi(lan, lobbyAmp)

    @Test
    fun aSpeakerFoundOnTheLanIsSavedAndPromptedAtHome() {
        val store = main.activity.mainActivityViewModel.storageHelper.localDataSource
        main.open(Screen.HomeSetting.route)
        lan.devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 3), "garden-amp", "UPL-AMP-W", "1.0.0", false))
        waitWithClock("garden-amp stored from LAN discovery") { runBlocking { store.getDeviceById("0CEA14000003") }?.name == "garden-amp" }
        waitWithClock("info asked of Lobby's speaker") { lobbyAmp.requests.any { it.startsWith("info") } }

        // Nothing answers any more, so no later report comes: the one made while away must wait.
        lan.devices.clear()
        val probes = lan.probes.size
        waitWithClock("two more discovery probes") { lan.probes.size >= probes + 2 }
        main.compose.runOnUiThread { main.activity.navController.popBackStack() }
        val adopt = main.activity.getString(R.string.label_adopt)
        waitWithClock("the adopt button shown") { main.compose.onAllNodesWithText(adopt).fetchSemanticsNodes().isNotEmpty() }
    }
}
