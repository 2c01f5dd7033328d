package com.ui.unifi.play.viewmodel.groups

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.audio.sliderOver
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import app.group.clickWhenShown
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E3 from the program's start: home -> Groups tab -> the group's card opens the group; its synchronise switch reaches the speaker. */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun syncSwitchReachesTheSpeaker() {
        HallFromMain().use { app ->
            app.openGroupsTab(compose)
            compose.clickWhenShown("Hall")

            val sync = app.activity.getString(2131886704)
            compose.waitUntil("the sync switch shown", WAIT_MILLIS) { compose.onAllNodes(hasText(sync)).fetchSemanticsNodes().isNotEmpty() }
            val before = app.speaker.requests.size
            compose.onNodeWithText(sync).performScrollTo().performClick()

            // The switch starts on (devices synchronised): the tap turns it off on the speaker.
            val sent = awaitMain("set_sync_devices sent") { app.speaker.requests.drop(before).firstOrNull { it.startsWith("set_sync_devices") } }
            assertTrue(sent, "\"enable\":false" in sent)
        }
    }

    /** The group slider moved from the member's 30 to 72 and let go: the member ends at 72. */
    @Test
    fun groupSliderLeavesTheMemberAtTheLevelLetGo() {
        HallFromMain().use { app ->
            app.open("group-graph/g1")
            // The group's slider is the page's first; it shows the member's 30 once the speaker reported it.
            val slider = sliderOver(0f..100f) and SemanticsMatcher("at 30") { it.config[SemanticsProperties.ProgressBarRangeInfo].current == 30f }
            compose.waitUntil("the group slider at the member's 30", WAIT_MILLIS) { compose.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(sliderOver(0f..100f))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(72f) }

            // The move and the let-go each send the member's volume; the let-go's is the one it keeps.
            val letGo = awaitMain("the let-go's set_volume") { app.speaker.requests.filter { it.startsWith("set_volume") }.getOrNull(1) }
            assertEquals(72, JSONObject(letGo.substringAfter(' ')).getInt("volume"))
        }
    }

    /** The playback banner shows the host's track; pause and next reach the host and come back. */
    @Test
    fun bannerControlsReachTheHost() {
        HallFromMain(playing = true).use { app ->
            app.openGroupsTab(compose)
            compose.clickWhenShown("Hall")
            compose.waitUntil("First Light shown", WAIT_MILLIS) { compose.onAllNodesWithText("First Light").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithContentDescription("Play or pause button").performClick()
            awaitMain("music_control sent") { app.speaker.requests.firstOrNull { it.startsWith("music_control") } }
            assertFalse(app.speaker.info.getBoolean("stream_playing"))
            compose.onNodeWithContentDescription("Next button").performClick()
            assertEquals(1, awaitMain("the speaker on the next track") { app.speaker.track.takeIf { it > 0 } })
            compose.waitUntil("Second Wind shown", WAIT_MILLIS) { compose.onAllNodesWithText("Second Wind").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
