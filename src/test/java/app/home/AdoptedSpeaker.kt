package app.home

import alarm.addSpeaker
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.utility.MqttManager
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/**
 * Test wiring, not a test: the speaker stand-in "AMP-1" ("Lobby"), and MainActivity's own graph
 * holding it as adoption leaves it (a row in the device table and its MQTT connection open), so the
 * home screen lists it.
 */
class AdoptedSpeaker : AutoCloseable {
    init {
        FakeAndroidKeyStore.install()
    }

    val speaker = SpeakerStandIn("AMP-1").start()
    private var mqtt: MqttManager? = null

    /** Starts MainActivity on Wi-Fi, stores and connects the speaker in its graph, and waits for its card on the home screen. */
    fun launch(compose: ComposeTestRule): MainActivity {
        val activity = StartMain.launchOnWifi()
        val app = activity.application as PlayApplication
        addSpeaker(app)
        mqtt = (app.generatedComponent() as ApplicationComponent).mqttManagerProvider.get() as MqttManager
        compose.waitUntil("Lobby's card on the home screen", WAIT_MILLIS) { compose.onAllNodesWithText("Lobby").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    override fun close() {
        // The app's MQTT connections go before the broker they talk to.
        mqtt?.release()
        speaker.close()
    }
}
