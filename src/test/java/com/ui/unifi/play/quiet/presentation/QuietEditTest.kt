package com.ui.unifi.play.quiet.presentation

import alarm.addSpeaker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin
import quiet.Quiet
import stubs.speaker.SpeakerStandIn

/**
 * Jobs G2 (edit, delete) and G4 (wind-down) from the program's start: the end of a listed rule
 * dragged on the dial and the wind-down picked are saved with it (the speaker gets the change),
 * the list shows the new times and the wind-down shows when it is opened again; then the rule is
 * deleted on the speaker. The screen is wide enough for the dial's full 321dp square.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuietEditTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun draggedEndAndPickedWindDownAreSavedThenTheRuleIsDeleted() {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        runBlocking { repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 30, 15, 0, listOf(6), 15, "AMP-1")) }
        compose.runOnUiThread { activity.navController.navigate("quiet-graph") }
        compose.waitUntil("quiet hours 13:30 - 15:00 listed", WAIT_MILLIS) { compose.onAllNodes(hasText("13:30 - 15:00")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("13:30 - 15:00").performClick()
        // The dial sits 8dp under the time row; its thumbs ride the middle of its 50dp track, a
        // time's angle running clockwise from midnight at the top, 15 degrees an hour.
        val top = compose.onAllNodesWithText(activity.getString(R.string.quiet_hours_mark_next_day))
            .fetchSemanticsNodes().maxOf { it.boundsInRoot.bottom }
        fun TouchInjectionScope.at(degrees: Double): Offset {
            val center = Offset(width / 2f, top + (8 + 321 / 2f).dp.toPx())
            val radius = (321 / 2f - 25).dp.toPx()
            return center + Offset(radius * sin(Math.toRadians(degrees)).toFloat(), -radius * cos(Math.toRadians(degrees)).toFloat())
        }
        // The end thumb (15:00) to 18:00. The form stops scrolling once a thumb is held, so a frame
        // passes between the finger going down and moving, as on a phone.
        compose.onRoot().performTouchInput { down(at(225.0)) }
        compose.onRoot().performTouchInput { moveTo(at(250.0)); moveTo(at(270.0)); up() }
        compose.onNodeWithText("18:00").assertExists()
        compose.onNodeWithText(activity.getString(R.string.window_wind_down)).performClick()
        compose.onNodeWithText("1 Hour").performClick()
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()
        awaitMain("q1 modified on the speaker") { speaker.quiets.optJSONObject(0)?.takeIf { it.getString("action") == "mod" && it.getString("id") == "q1" && it.getInt("end_hour") == 18 && it.getInt("wind_down") == 60 } }

        // The list and the reopened form show the new range and wind-down back.
        compose.waitUntil("quiet hours 13:30 - 18:00 listed", WAIT_MILLIS) { compose.onAllNodes(hasText("13:30 - 18:00")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("13:30 - 18:00").performClick()
        compose.waitUntil("wind-down 60 on the form", WAIT_MILLIS) { compose.onAllNodes(hasText("60")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.all_context_delete)).performClick()
        awaitMain("no quiet hours left on the speaker") { speaker.quiets.takeIf { it.length() == 0 } }
    }
}
