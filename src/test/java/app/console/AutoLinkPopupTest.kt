package app.console

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.AuthState
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn
import stubs.discovery.DiscoveryResponder
import stubs.speaker.SpeakerStandIn

/**
 * B6: speakers the console found on its Wi-Fi pop up on the home screen once the app has linked to
 * that console; adopting them from the pop-up asks the console to adopt each in turn, and each ends
 * adopted: the console lists it among its devices and the speaker answers the app over MQTT.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLinkPopupTest {
    private val console = ConsoleStandIn().start()
    // The stand-in console answers LAN discovery under its MAC.
    private val lan = DiscoveryResponder().apply {
        devices.clear()
        devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0xff.toByte(), 0xff.toByte(), 1), "cloudkey", "UCKG2", "1.0.0", false))
    }.start()

    // The speakers it offers, under their MACs as ids, on one MQTT broker.
    private val deck = SpeakerStandIn("0CEA14000007").apply { info.put("deviceName", "Deck") }.start()
    private val boathouse = SpeakerStandIn("0CEA14000008", deck).apply { info.put("deviceName", "Boathouse") }.start()

    @get:Rule
    val main = MainOnWifi(console, lan, deck, boathouse)
    private val rule get() = main.compose

    @Test
    fun speakersTheConsoleFoundPopUpAndAreAdoptedThroughTheConsole() {
        for (speaker in listOf(deck, boathouse)) {
            val id = speaker.deviceId
            console.autoLinkDevices[id] = JSONObject()
                .put("id", id).put("name", speaker.info.getString("deviceName")).put("mac", id).put("platform", "UPL-AMP-W")
                .put("guid", "guid-$id").put("firmware", "1.0.0").put("ip", "127.0.0.1").put("state", "READY_TO_ADD")
                .put("info", JSONObject()).put("now_playing", JSONObject().put("length", 0).put("current", 0))
        }
        UcoreProvider.ucore = UniFiCore(MemoryStorage("sessionCookies" to "session-1"))
        val activity = main.activity
        // Signed in, the app fetches the consoles; the one its LAN discovery finds is linked and
        // the speakers it offers are polled.
        activity.ssoSharedViewModel.appState.authState.value = AuthState.SelectConsole

        val adopt = activity.getString(R.string.label_adopt)
        waitWithClock("the adopt button shown") { rule.onAllNodesWithText(adopt).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(adopt).performClick()
        rule.onNodeWithText("Next").performClick()
        val setup = activity.mainActivityViewModel.setupUiState
        waitWithClock("both speakers' adoption completed") { setup.value.isAllCompleted }
        assertEquals(listOf(DeviceAdoptState.ADOPTED, DeviceAdoptState.ADOPTED), setup.value.selectedDevices.map { it.adoptState })
        assertEquals(listOf("CONNECTED", "CONNECTED"), listOf(deck, boathouse).map { console.devices[it.deviceId]?.getString("state") })
    }
}
