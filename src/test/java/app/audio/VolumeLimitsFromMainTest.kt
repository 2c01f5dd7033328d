package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/** D4 from the program's start: the volume-limits list shows the speaker's limit, and its slider sets a new one on the speaker, which the list then shows. */
@RunWith(RobolectricTestRunner::class)
class VolumeLimitsFromMainTest {
    /**
     * vol_limit 70 is seeded before the app starts, which gives the row its first label, Lobby:
     * 70%.
     */
    private val speaker = SpeakerStandIn("amp-1").start().also { it.info.put("vol_limit", 70) }

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun theLimitSliderSetsTheSpeakersLimit() {
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("VolumeLimits") }
        // Waiting on the tag comes first because the label check after it is a plain assertExists,
        // which does not wait.
        compose.waitUntil("the speaker's volume limit row shown", WAIT_MILLIS) { compose.onAllNodesWithTag("volumeLimit:amp-1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lobby: 70%").assertExists()

        // Three values, up, then down, then up, each awaited before the next, so an earlier value
        // cannot satisfy a later wait; 60 comes last and is what the page must end on.
        listOf(90, 35, 60).forEach { limit ->
            compose.onNodeWithTag("volumeLimit:amp-1").performSemanticsAction(SemanticsActions.SetProgress) { it(limit.toFloat()) }
            awaitMain("volume limit $limit on the speaker") { speaker.info.optInt("vol_limit") == limit }
        }
        assertEquals(60, speaker.info.getInt("vol_limit"))
        // The page follows the speaker's answer (frames run only as the rule's clock moves).
        compose.waitUntil("the page at the speaker's 60%", WAIT_MILLIS) { compose.onAllNodesWithText("Lobby: 60%").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSpeakerStoredOfflineGetsNoLimitSlider() {
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("VolumeLimits") }
        compose.waitUntil("the speaker's limit row at 70%", WAIT_MILLIS) { compose.onAllNodesWithText("Lobby: 70%").fetchSemanticsNodes().isNotEmpty() }
        val local = ApplicationComponent.getConsoleDataSource((main.activity.application as PlayApplication).generatedComponent() as ApplicationComponent)
        // The stored device is written back through insertAllDevice with online set to false and
        // the rest as read.
        runBlocking { local.insertAllDevice(listOf(local.getDeviceById("amp-1")!!.asEntity().copy(online = false))) }
        // Only the enabled state is checked: the row is still found by its tag, now with its
        // slider disabled.
        compose.waitUntil("the offline speaker's slider disabled", WAIT_MILLIS) {
            compose.onAllNodes(hasTestTag("volumeLimit:amp-1") and isNotEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
