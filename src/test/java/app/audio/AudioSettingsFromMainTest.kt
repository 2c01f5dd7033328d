package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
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

/** D6 from the program's start: on the device's page, loudness and balance reach the speaker. */
@RunWith(RobolectricTestRunner::class)
class AudioSettingsFromMainTest {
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
    fun loudnessAndBalanceReachTheSpeaker() {
        mqtt = compose.activity.adoptedSpeaker()
        compose.runOnUiThread { compose.activity.navController.navigate("device/amp-1") }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Common text loudnorm").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Common text loudnorm").performScrollTo().performClick()
        compose.onNode(sliderOver(-15f..15f)).performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(-5f) }
        awaitMain { speaker.info.has("loudness") && speaker.info.has("balance") }
        assertEquals(false, speaker.info.getBoolean("loudness"))
        assertEquals(-5, speaker.info.getInt("balance"))
    }
}
