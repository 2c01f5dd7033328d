package app.devicesetup

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.unifi.play.R
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.discovery.DiscoveryResponder
import stubs.speaker.SpeakerStandIn

/**
 * J5: a speaker the app's own LAN scan finds (started with MainActivity) is offered at home, picked
 * with Adopt, and setup runs from its Next to the status screen, which shows the result the
 * adoption reports: the speaker at the packet's address answers over MQTT, so it ends adopted and
 * Continue opens.
 */
@RunWith(RobolectricTestRunner::class)
class AdoptionResultTest {
    private val lan = DiscoveryResponder().apply {
        devices.clear()
        devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 2), "garden-amp", "UPL-AMP-W", "1.0.0", false))
    }.start()
    private val speaker = SpeakerStandIn("0CEA14000002").apply { outgoingIface = "wlan0" }.start()

    @get:Rule
    val main = MainOnWifi(lan, speaker)
    private val rule get() = main.compose

    @Test
    fun aSpeakerFoundOnTheLanIsPickedAndEndsAdopted() {
        val vm = main.activity.mainActivityViewModel
        val adopt = main.activity.getString(R.string.label_adopt)
        waitWithClock("the adopt button shown") { rule.onAllNodesWithText(adopt).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(adopt).performClick()
        waitWithClock("Next shown") { rule.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Next").performClick()
        waitWithClock("setup all completed") { vm.setupUiState.value.isAllCompleted }
        rule.waitForIdle()

        assertEquals(DeviceAdoptState.ADOPTED, vm.setupUiState.value.selectedDevices.single().adoptState)
        assertTrue(speaker.requests.any { it.startsWith("info") })
        rule.onNodeWithText("Text setup complete with success").assertExists()
        rule.onNodeWithText("Continue string").assertIsEnabled()
    }

    @Test
    fun aSpeakerGoneFromTheLanBeforeSetupFailsAfterAMinuteWithAToast() {
        val vm = main.activity.mainActivityViewModel
        val adopt = main.activity.getString(R.string.label_adopt)
        waitWithClock("the adopt button shown") { rule.onAllNodesWithText(adopt).fetchSemanticsNodes().isNotEmpty() }
        // The speaker is unplugged after the scan found it: it never answers over MQTT.
        speaker.close()
        rule.onNodeWithText(adopt).performClick()
        waitWithClock("Next shown") { rule.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Next").performClick()
        // After 60 s the adoption times out: it fails, with the timeout toast (string 0x7f1200dd).
        waitWithClock("the timeout toast shown") { "String 7f1200dd" in StartMain.texts(main.activity.window.decorView) }
        assertEquals(DeviceAdoptState.FAILED, vm.setupUiState.value.selectedDevices.single().adoptState)
    }
}
