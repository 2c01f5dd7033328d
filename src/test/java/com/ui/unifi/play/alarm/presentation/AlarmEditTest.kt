package com.ui.unifi.play.alarm.presentation

import alarm.addSpeaker
import android.graphics.Typeface
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.alarm.Alarm
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn
import timber.log.Timber

/**
 * Jobs F2 (edit, delete) and F3 (rename) from the program's start: an alarm opened from the list
 * is renamed (a blank name can't be saved, the typed one is trimmed) and saved as a change on the
 * speaker, then deleted there; the delete of an alarm whose speaker is gone keeps the form open.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmEditTest {
    /**
     * Started as a field so that the rule below can be built with it.
     */
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    /**
     * A getter, so each use reads the rule's current compose rule.
     */
    private val compose get() = main.compose

    @Test
    fun renamedAlarmIsChangedThenDeletedOnTheSpeaker() {
        val activity = main.activity
        openRenameOfAlarmNamed("Wake")
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        // Once the field is cleared, the blank name leaves Done disabled.
        compose.onNodeWithText("Done").assertIsNotEnabled()
        // The surrounding spaces check that the saved name is trimmed to "Gym".
        field.performTextInput("  Gym  ")
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText(activity.getString(R.string.act_confirm)).performClick()

        // Polls the speaker's first alarm entry until its name is Gym. The check after it then
        // requires that entry to be a mod of a1, not a new alarm.
        val sent = awaitMain("alarm Gym on the speaker") { speaker.alarms.getJSONObject(0).takeIf { it.getString("name") == "Gym" } }
        assertEquals("mod a1", "${sent.getString("action")} ${sent.getString("alarm_id")}")

        // Reopens the alarm from the list by its time.
        compose.onNodeWithText("07:30").performClick()
        compose.onNodeWithText(activity.getString(R.string.all_context_delete)).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.alarm_delete_title)).assertExists()
        // The confirmation's primary button (the form's test button has the same text).
        compose.onAllNodesWithText(activity.getString(R.string.intercom_call_dialog_success_start)).onLast().performClick()
        // Waits until the first entry is a del for a1.
        awaitMain("alarm a1 deleted on the speaker") { speaker.alarms.getJSONObject(0).takeIf { it.getString("action") == "del" && it.getString("alarm_id") == "a1" } }
    }

    @Test
    fun deletingAnAlarmOfARemovedSpeakerKeepsTheForm() {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        runBlocking { repository.setAlarm("AMP-9", "add", Alarm("a9", 0, 0, "Nap", true, 9, 0, "birds", listOf(1), 10, 40, "AMP-9")) }
        // A copy-on-write list, because the tree may log from other threads while the test reads
        // the list.
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message } }
        Timber.plant(tree)
        // Both navigations run on the UI thread: the alarm graph first, then its edit route for
        // a9.
        compose.runOnUiThread { activity.navController.navigate("alarm-graph"); activity.navController.navigate("edit_alarm?id=a9") }

        compose.onNodeWithText(activity.getString(R.string.all_context_delete)).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.intercom_call_dialog_success_start)).performClick()
        // The refusal is seen only in the log, so the planted tree collects messages until that
        // text appears.
        awaitMain("the delete refused for the removed speaker") { logged.firstOrNull { it.contains("invalid alarm device id") } }
        // Uprooted so the tree does not outlive this test.
        Timber.uproot(tree)
        compose.waitForIdle()
        // Still being on the edit route shows that the refused delete did not navigate away.
        assertEquals("edit_alarm?id={id}", activity.navController.currentDestination?.route)
    }

    @Test
    fun renameScreenOpensWithTheWholeNameOfAnAlarmWithAnAmpersand() {
        openRenameOfAlarmNamed("Wake & Rise")
        // The whole name, ampersand included, must reach the field.
        compose.onNode(hasSetTextAction()).assert(hasText("Wake & Rise"))
    }

    /** Stores alarm a1 (07:30) under [name] on the speaker and opens its name field from the alarm list. */
    private fun openRenameOfAlarmNamed(name: String) {
        val activity = main.activity
        val repository = addSpeaker(activity.application as PlayApplication)
        // a1 at 07:30 on AMP-1. The list then shows it as "name · Lobby", and its time as 07:30 is
        // what the tests click.
        runBlocking { repository.setAlarm("AMP-1", "add", Alarm("a1", 0, 0, name, true, 7, 30, "birds", listOf(1), 10, 40, "AMP-1")) }
        // The name field checks for emoji through EmojiCompat: give it an empty emoji table.
        EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
        compose.runOnUiThread { activity.navController.navigate("alarm-graph") }

        // Waits for the list row, which joins the alarm's name and Lobby with a middle dot.
        compose.waitUntil("alarm $name · Lobby listed", WAIT_MILLIS) { compose.onAllNodes(hasText("$name · Lobby")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("07:30").performClick()
        compose.onNodeWithText(activity.getString(R.string.field_name)).performClick()
    }
}
