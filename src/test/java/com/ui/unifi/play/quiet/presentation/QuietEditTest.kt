package com.ui.unifi.play.quiet.presentation

import alarm.addSpeaker
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quiet.Quiet
import stubs.speaker.SpeakerStandIn

/**
 * Jobs G2 (edit, delete) and G4 (wind-down) from the program's start: the wind-down picked for a
 * listed rule is saved with it (the speaker gets the change) and shows when it is opened again;
 * then the rule is deleted on the speaker.
 */
@RunWith(RobolectricTestRunner::class)
class QuietEditTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun pickedWindDownIsSavedThenTheRuleIsDeleted() {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        runBlocking { repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 30, 14, 0, listOf(6), 15, "AMP-1")) }
        compose.runOnUiThread { activity.navController.navigate("quiet-graph") }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("13:30 - 14:00")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("13:30 - 14:00").performClick()
        compose.onNodeWithText(activity.getString(R.string.window_wind_down)).performClick()
        compose.onNodeWithText("1 Hour").performClick()
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()
        awaitMain { speaker.quiets.optJSONObject(0)?.takeIf { it.getString("action") == "mod" && it.getString("id") == "q1" } }

        // The speaker is sent the rule's days only; the times and the wind-down are kept in the app.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("13:30 - 14:00")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("13:30 - 14:00").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("60")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.all_context_delete)).performClick()
        awaitMain { speaker.quiets.optJSONObject(0)?.takeIf { it.getString("action") == "del" && it.getString("id") == "q1" } }
    }
}
