package app.quiet

import alarm.addSpeaker
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiet.Quiet
import stubs.speaker.SpeakerStandIn

/**
 * Jobs G2 (add) and G3 (pick the speaker) from the program's start: a new rule starts on every
 * day; a day tapped off that another rule of the speaker has is confirmed first and taken from
 * that rule; the days left are what the new rule is saved with on the speaker. The form, dial
 * included, fits the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuietScreenTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    private fun sent(count: Int) = awaitMain("$count set_quiet_hour sent") { speaker.requests.filter { it.startsWith("set_quiet_hour") }.takeIf { it.size == count } }
        .last().let { JSONObject(it.substringAfter(' ')) }.let { "${it.getString("action")} ${it.getJSONArray("repeat")}" }

    @Test
    fun daysTappedOffAreLeftOutOfTheNewRuleAndTakenFromTheOther() {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        runBlocking { repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 0, 14, 0, listOf(1, 2), 0, "AMP-1")) }
        compose.runOnUiThread { activity.navController.navigate("quiet-graph") }
        compose.waitUntil("quiet hours 13:00 - 14:00 listed", WAIT_MILLIS) { compose.onAllNodes(hasText("13:00 - 14:00")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(activity.getString(R.string.alarm_add)).performClick()
        compose.onNodeWithText(activity.getString(R.string.toolbar_title)).performClick()
        compose.waitUntil("Lobby offered to pick", WAIT_MILLIS) { compose.onAllNodes(hasText("Lobby")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lobby").performClick()
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil("Lobby on the form", WAIT_MILLIS) { compose.onAllNodes(hasText("Lobby")).fetchSemanticsNodes().isNotEmpty() }

        // Monday off leaves Tuesday on, which the other rule has: confirmed, it keeps Monday only.
        compose.onNodeWithText("M").performClick()
        compose.onAllNodesWithText(activity.getString(R.string.act_confirm)).onLast().performClick()
        assertEquals("mod [1]", sent(2))
        compose.onNodeWithText("W").performClick()
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()

        assertEquals("add [0,2,4,5,6]", sent(3))
    }
}
