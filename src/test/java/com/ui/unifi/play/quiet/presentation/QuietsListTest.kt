/*
 * Lists a speaker's quiet hours from the main screen. Two rules are added through the repository
 * in reverse start order before the quiet graph opens. Once the later rule's range shows, the test
 * reads the view tree's texts and keeps only time ranges and the speaker name. Comparing that list
 * checks both the ordering by start time and that each row carries its speaker.
 */
package com.ui.unifi.play.quiet.presentation

import alarm.addSpeaker
import androidx.compose.ui.test.hasText
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.StartMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quiet.Quiet
import stubs.speaker.SpeakerStandIn

/** Job G1 from the program's start: the speaker's quiet hours are listed by start time, each with its speaker. */
@RunWith(RobolectricTestRunner::class)
class QuietsListTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun quietHoursAreListedByStartTimeWithTheirSpeaker() {
        val activity = main.activity
        // The speaker is added after the activity exists, because addSpeaker needs the application
        // instance.
        val repository = addSpeaker(activity.application as PlayApplication)
        runBlocking {
            // The later rule goes in first, so a list in insertion order fails the assertion
            // below. Its 23:00 to 06:00 range crosses midnight.
            repository.setQuiet("AMP-1", "add", Quiet("q2", 0, 23, 0, 6, 0, listOf(1, 2, 3), 0, "AMP-1"))
            repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 30, 14, 0, listOf(6), 15, "AMP-1"))
        }
        compose.runOnUiThread { activity.navController.navigate("quiet-graph") }

        // Waiting for the 23:00 range also waits for the whole list, since the assertion needs
        // both rows.
        compose.waitUntil("quiet hours 23:00 - 06:00 listed", WAIT_MILLIS) { compose.onAllNodes(hasText("23:00 - 06:00")).fetchSemanticsNodes().isNotEmpty() }
        val texts = StartMain.texts(activity.window.decorView)
        // The filter keeps texts containing a colon, which are the time ranges, plus the speaker
        // name. The expected order is the 13:30 row with its name, then the 23:00 row with its
        // name.
        assertEquals(listOf("13:30 - 14:00", "Lobby", "23:00 - 06:00", "Lobby"), texts.filter { ":" in it || it == "Lobby" })
    }
}
