package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.device.awaitMain
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.utility.MqttManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/** D5 from the program's start: on the device's page, an equalizer profile and the equalizer switch reach the speaker. */
@RunWith(RobolectricTestRunner::class)
class EqualizerFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val speaker = SpeakerStandIn("amp-1").start()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var mqtt: MqttManager? = null

    @After
    fun stop() {
        mqtt?.release()
        speaker.close()
    }

    @Test
    fun aProfileAndTheSwitchReachTheSpeaker() {
        mqtt = compose.activity.adoptedSpeaker()
        compose.runOnUiThread { compose.activity.navController.navigate("device/amp-1") }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Audio profile music").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Audio profile music").performScrollTo().performClick()
        awaitMain { speaker.info.optString("profile") == "music" }
        assertEquals("music", speaker.info.getString("profile"))

        // The switch as a screen reader taps it (the card draws the loudness row over it).
        compose.onAllNodesWithTag("ui_settings_toggle_true").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { speaker.info.has("eq_enable") }
        assertEquals(false, speaker.info.getBoolean("eq_enable"))
    }
}
