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
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn
import stubs.discovery.DiscoveryResponder

/**
 * B6: a speaker the console found on its Wi-Fi pops up on the home screen once the app has
 * linked to that console; adopting it from the pop-up asks the console to adopt it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLinkPopupTest {
    private val console = ConsoleStandIn().start()
    // The stand-in console answers LAN discovery under its MAC.
    private val lan = DiscoveryResponder().apply {
        devices.clear()
        devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0xff.toByte(), 0xff.toByte(), 1), "cloudkey", "UCKG2", "1.0.0", false))
    }.start()

    @get:Rule
    val main = MainOnWifi(console, lan)
    private val rule get() = main.compose

    @Test
    fun aSpeakerTheConsoleFoundPopsUpAndIsAdoptedThroughTheConsole() {
        console.autoLinkDevices["amp-2"] = JSONObject()
            .put("id", "amp-2").put("name", "Patio").put("mac", "0c:ea:14:00:00:02").put("platform", "UPL-AMP-W")
            .put("guid", "guid-2").put("firmware", "1.0.0").put("ip", "127.0.0.1").put("state", "READY_TO_ADD")
            .put("info", JSONObject()).put("now_playing", JSONObject().put("length", 0).put("current", 0))
        UcoreProvider.ucore = UniFiCore(MemoryStorage("sessionCookies" to "session-1"))
        val activity = main.activity
        // Signed in, the app fetches the consoles; the one its LAN discovery finds is linked and
        // the speakers it offers are polled.
        activity.ssoSharedViewModel.appState.authState.value = AuthState.SelectConsole

        val adopt = activity.getString(R.string.label_adopt)
        waitWithClock("the adopt button shown") { rule.onAllNodesWithText(adopt).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(adopt).performClick()
        rule.onNodeWithText("Next").performClick()
        waitWithClock("amp-2 adopted on the console") { console.requests.any { it == "POST ${ConsoleStandIn.PLAY}api/v1/devices amp-2" } }
    }
}
