package app.devicesetup

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * J7: the speaker lists the networks it sees; the one picked is named on the password step, and
 * the password typed for it moves the Wi-Fi speakers there (set_ap reaches the speaker).
 */
@RunWith(RobolectricTestRunner::class)
class MoveSpeakersWifiTest {
    private val speaker = SpeakerStandIn("AMP-1").apply { outgoingIface = "wlan0" }.start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val rule get() = main.compose

    @Test
    fun thePasswordForAnotherNetworkMovesTheWifiSpeakers() {
        // The data source and MQTT manager come from the app's own component, so the row and the
        // connection are the ones its screens read.
        val component = (main.activity.application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent
        val local = ApplicationComponent.getConsoleDataSource(component)
        val mqtt = component.mqttManagerProvider.get() as MqttManager
        // The row marks the speaker as connected over Wi-Fi and carries "Home" in its extra info.
        // "Home" is also the network name the route below passes.
        val onWifi = ExtraInfo(ConnectType.WiFi, null, null, null, "Home", null, null, null, null, null, null, 0, null, null, null)
        val speakerRow = DeviceEntity(id = "AMP-1", model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0c:ea:14:00:00:01", state = DeviceState.ADOPTED, ip = "127.0.0.1", extraInfo = onWifi)
        // The insert must finish before connect, because connect is given the row read back by id.
        // The !! fails the test if the row was not stored.
        runBlocking {
            local.insertAllDevice(listOf(speakerRow))
            mqtt.connect(local.getDeviceById("AMP-1")!!)
        }
        speaker.networks.put(JSONObject().put("essid", "Office").put("encryption", "psk2").put("signal", -60))
        main.open(Screen.SelectWiFi.createRoute("AMP-1", "Home", -48))

        // The list arrives from the speaker, not at once, so the main looper's clock runs until
        // "Office" appears.
        waitWithClock("the network Office listed") { rule.onAllNodesWithText("Office").fetchSemanticsNodes().isNotEmpty() }
        // Reading the list leaves the process's HTTPS host check answering on its own.
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("Office", SSLContext.getDefault().createSSLEngine().session))
        rule.onNodeWithText("Office").performClick()
        // The password step names the picked network inside a longer text, so only a substring
        // match finds it.
        rule.onNodeWithText("Office", substring = true).assertExists()
        rule.onNodeWithText("Wifi password label").performTextInput("secret2")
        rule.onNodeWithText("Button continue").performClick()
        waitWithClock("set_ap sent") { speaker.requests.any { it.startsWith("set_ap") } }

        // The first set_ap request is also the assertion's message, so a failure prints what was
        // actually sent.
        val setAp = speaker.requests.first { it.startsWith("set_ap") }
        assertTrue(setAp, setAp.contains("\"ssid\":\"Office\"") && setAp.contains("\"password\":\"secret2\""))
    }
}
