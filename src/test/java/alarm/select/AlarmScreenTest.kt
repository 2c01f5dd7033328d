package alarm.select

import alarm.addSpeaker
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/**
 * Jobs F2 and F4 from the program's start: on the empty alarm list, add an alarm, pick its
 * speaker, test-play it there and save it; the speaker gets the alarm with the default name.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmScreenTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun anAlarmAddedOnTheFormIsAddedOnTheSpeaker() {
        val activity = main.activity
        addSpeaker(activity.application as PlayApplication)
        compose.runOnUiThread { activity.navController.navigate("alarm-graph") }

        compose.onNodeWithText(activity.getString(2131886165)).performClick()
        compose.onNodeWithText(activity.getString(R.string.toolbar_title)).performClick()
        compose.waitUntil("Lobby offered to pick", WAIT_MILLIS) { compose.onAllNodes(hasText("Lobby")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lobby").performClick()
        // Back leaves the speaker picker and returns to the alarm form.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        // The test button shows once the picked speaker is resolved.
        val test = activity.getString(R.string.intercom_call_dialog_success_start)
        compose.waitUntil("the alarm test button shown", WAIT_MILLIS) { compose.onAllNodes(hasText(test)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(test).performScrollTo().performClick()
        // The request is captured before confirm, and its body is parsed only in the last
        // assertion.
        val sentTest = awaitMain("alarm_test sent") { speaker.requests.firstOrNull { it.startsWith("alarm_test") } }
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()

        // optJSONObject returns null while the alarms array is empty, which keeps awaitMain
        // waiting.
        val sent = awaitMain("the alarm on the speaker") { speaker.alarms.optJSONObject(0) }
        assertEquals(activity.getString(2131886148), sent.getString("name"))
        assertEquals("add", sent.getString("action"))
        // substringAfter(' ') drops the request name, leaving the JSON body.
        assertEquals(true, JSONObject(sentTest.substringAfter(' ')).getBoolean("on"))
    }
}
