package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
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

/** D4 from the program's start: the volume-limits list shows the speaker's limit, and its slider sets a new one on the speaker. */
@RunWith(RobolectricTestRunner::class)
class VolumeLimitsFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val speaker = SpeakerStandIn("amp-1").start().also { it.info.put("vol_limit", 70) }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var mqtt: MqttManager? = null

    @After
    fun stop() {
        mqtt?.release()
        speaker.close()
    }

    @Test
    fun theLimitSliderSetsTheSpeakersLimit() {
        mqtt = compose.activity.adoptedSpeaker()
        compose.runOnUiThread { compose.activity.navController.navigate("VolumeLimits") }
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("volumeLimit:amp-1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lobby: 70%").assertExists()

        compose.onNodeWithTag("volumeLimit:amp-1").performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        awaitMain { speaker.info.optInt("vol_limit") == 40 }
        assertEquals(40, speaker.info.getInt("vol_limit"))
    }
}
