package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.ucore.data.AudioProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/** D5 from the program's start: on the device's page, an equalizer profile, a custom band's gain and the equalizer switch reach the speaker. */
@RunWith(RobolectricTestRunner::class)
class EqualizerFromMainTest {
    private val speaker = SpeakerStandIn("amp-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun aProfileABandAndTheSwitchReachTheSpeaker() {
        val store = main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("device/amp-1") }
        compose.waitUntil("the music profile chip shown", WAIT_MILLIS) { compose.onAllNodesWithText("Audio profile music").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Audio profile music").performScrollTo().performClick()
        awaitMain("profile music on the speaker") { speaker.info.optString("profile") == "music" }
        assertEquals("music", speaker.info.getString("profile"))

        compose.onNodeWithText("Audio profile custom").performScrollTo().performClick()
        // A user moves the band once the page has settled on custom, the speaker's answer back in the app: an answer taken
        // in late (the music pick's, or this one's info before its equalizer) shows music again, and a band let go then is sent with music.
        awaitMain("custom profile on the speaker, back in the app and shown") {
            speaker.info.optString("profile") == "custom" && runBlocking { store.getDeviceById("amp-1") }?.equalizer?.activeProfile == AudioProfile.CUSTOM &&
                compose.onAllNodes(hasText("Audio profile custom") and drawnBold(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(sliderOver(-12f..12f)).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        awaitMain("custom profile with 32 Hz at 5 on the speaker") { speaker.info.optString("profile") == "custom" && (speaker.info.optJSONObject("table")?.optDouble("32") ?: 0.0) in 4.9..5.1 }
        assertEquals(5.0, speaker.info.getJSONObject("table").getDouble("32"), 0.01)

        compose.onAllNodesWithTag("ui_settings_toggle_true").onFirst().performScrollTo().performClick()
        awaitMain("eq_enable on the speaker") { speaker.info.has("eq_enable") }
        assertEquals(false, speaker.info.getBoolean("eq_enable"))
    }
}
