package alarm.select

import alarm.addSpeaker
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.alarm.Alarm
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/**
 * Jobs F5 (sound), F6 (repeat days) and F7 (duration) from the program's start: what is picked on
 * each picker of an alarm, then saved, is what the speaker gets (days as 0 = Sunday .. 6 = Saturday).
 */
@RunWith(RobolectricTestRunner::class)
class AlarmPickerScreensTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    /**
     * Back is sent on the UI thread through the activity's dispatcher, leaving each picker the way
     * a system back would.
     */
    private fun back() = compose.runOnUiThread { main.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun pickedSoundDaysAndDurationReachTheSpeaker() {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        // The seeded alarm is named Wake and set to 07:30, which is how the list finds and opens
        // it below, and its repeat list starts as [1].
        runBlocking { repository.setAlarm("AMP-1", "add", Alarm("a1", 0, 0, "Wake", true, 7, 30, "birds", listOf(1), 10, 40, "AMP-1")) }
        compose.runOnUiThread { activity.navController.navigate("alarm-graph") }
        compose.waitUntil("alarm Wake · Lobby listed", WAIT_MILLIS) { compose.onAllNodes(hasText("Wake · Lobby")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("07:30").performClick()

        compose.onNodeWithText(activity.getString(R.string.alarm_header_add_sound)).performClick()
        compose.onNodeWithText("Cosmic Bounce").performClick()
        back()
        compose.onNodeWithText(activity.getString(R.string.alarm_header_add_repeat)).performClick()
        // Monday is already among the seeded days, so this tap takes it out, while Sunday and
        // Tuesday are added: [1] becomes [0, 2].
        compose.onNodeWithText("Every Monday").performClick()
        compose.onNodeWithText("Every Sunday").performClick()
        compose.onNodeWithText("Every Tuesday").performClick()
        back()
        compose.onNodeWithText(activity.getString(2131886162)).performClick()
        compose.onNodeWithText("6 Minutes").performClick()
        back()
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()

        // takeIf returns null until entry 0 carries action mod, which keeps awaitMain waiting past
        // the seeded add.
        val sent = awaitMain("the alarm modified on the speaker") { speaker.alarms.getJSONObject(0).takeIf { it.getString("action") == "mod" } }
        // Sorted because only the set of days is checked: [2, 0] and [0, 2] both pass.
        val days = sent.getJSONArray("repeat").let { days -> List(days.length()) { days.getInt(it) }.sorted() }
        // One combined string compares all three values at once, so a failure message shows each
        // of them.
        assertEquals("Cosmic Bounce [0, 2] 6", "${sent.getString("sound")} $days ${sent.getInt("duration")}")
    }
}
