package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/** D4 from the program's start: the volume-limits list shows the speaker's limit, and its slider sets a new one on the speaker. */
@RunWith(RobolectricTestRunner::class)
class VolumeLimitsFromMainTest {
    private val speaker = SpeakerStandIn("amp-1").start().also { it.info.put("vol_limit", 70) }

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun theLimitSliderSetsTheSpeakersLimit() {
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("VolumeLimits") }
        compose.waitUntil("the speaker's volume limit row shown", WAIT_MILLIS) { compose.onAllNodesWithTag("volumeLimit:amp-1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lobby: 70%").assertExists()

        compose.onNodeWithTag("volumeLimit:amp-1").performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        awaitMain("volume limit 40 on the speaker") { speaker.info.optInt("vol_limit") == 40 }
        assertEquals(40, speaker.info.getInt("vol_limit"))
    }
}
