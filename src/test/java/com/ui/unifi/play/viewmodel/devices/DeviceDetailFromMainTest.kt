package com.ui.unifi.play.viewmodel.devices

import android.graphics.Typeface
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.devicesetup.WAIT_MILLIS
import app.home.AdoptedSpeaker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device detail from the program's start: the speaker's card on the home list opens it. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = AdoptedSpeaker()

    @After
    fun stop() = home.close()

    private fun openDetail() = home.launch(compose).also {
        compose.onNodeWithText("Lobby").performClick()
        compose.waitUntil("the speaker's page shown", WAIT_MILLIS) { compose.onAllNodesWithText("127.0.0.1").fetchSemanticsNodes().isNotEmpty() }
    }

    private val sliders get() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))

    /** Job C3: the page shows the speaker's header and firmware row; its volume slider reaches the speaker. */
    @Test
    fun theCardOpensTheDetailPageWhoseSliderSetsTheVolume() {
        val activity = openDetail()
        assertEquals("device/{deviceId}", activity.navController.currentDestination?.route)
        compose.onNodeWithText("Title device firmware version 1.0.0").assertExists()

        // The first slider on the page is the speaker's volume.
        sliders.onFirst().performSemanticsAction(SemanticsActions.SetProgress) { it(55f) }
        compose.waitUntil("volume 55 on the speaker", WAIT_MILLIS) { home.speaker.info.optInt("volume") == 55 }
        assertEquals(55, home.speaker.info.getInt("volume"))
    }

    /** Job D2: the page's audio-source buttons switch the speaker's source. */
    @Test
    fun theSourceButtonSwitchesTheSpeakerSource() {
        openDetail()
        compose.onNodeWithText("Source speakers").performClick()
        compose.waitUntil("source speakers on the speaker", WAIT_MILLIS) { home.speaker.info.optString("source") == "speakers" }
        assertEquals("speakers", home.speaker.info.getString("source"))
    }

    /** Job H1: the page's screen and LED sliders (the last two) set the speaker's brightness; the page shows what it reports. */
    @Test
    fun theBrightnessSlidersSetTheSpeakerAndShowItsAnswer() {
        openDetail()
        compose.onNodeWithText("LED: 80%").assertExists()
        sliders[sliders.fetchSemanticsNodes().size - 2].performSemanticsAction(SemanticsActions.SetProgress) { it(65f) }
        sliders.onLast().performSemanticsAction(SemanticsActions.SetProgress) { it(25f) }
        compose.waitUntil("the page at the speaker's LED 25%", WAIT_MILLIS) { compose.onAllNodesWithText("LED: 25%").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Label dashboard: 65%").assertExists()
    }

    /** Job C4: the header's edit button opens the rename page; the saved name reaches the speaker trimmed. */
    @Test
    fun theHeaderEditRenamesTheSpeaker() {
        // The name field checks for emoji through EmojiCompat, which the app's startup provider
        // sets up on a device; here it gets an empty emoji table.
        EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
        val activity = openDetail()
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.waitUntil("the rename page open", WAIT_MILLIS) { activity.navController.currentDestination?.route == "deviceRename/{deviceId}/{deviceName}" }
        // The focused field's cursor blinks for ever: the clock moves only when told to.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(1_000)

        compose.onNode(hasSetTextAction()).performTextReplacement("  Kitchen ")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText(activity.getString(2131887032)).performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitUntil("name Kitchen on the speaker", WAIT_MILLIS) { home.speaker.info.optString("deviceName") == "Kitchen" }
        assertEquals(1, home.speaker.requests.count { it.startsWith("set_info") })
    }

    /** Job C5: the page's device menu locates the speaker, and its row then offers to stop (restart and forget ask first: DeviceMenuTest). */
    @Test
    fun theMenuLocatesTheSpeaker() {
        openDetail()
        // The menu's rows are drawn one over another (the card lays its items out in a box), so the
        // row is clicked through its own click action.
        compose.onNode(hasClickAction() and hasAnyChild(hasText("String 7f120154")), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil("locate sent", WAIT_MILLIS) { home.speaker.requests.any { it.startsWith("locate") && it.contains("true") } }
        compose.waitUntil("the stop-locating item shown", WAIT_MILLIS) { compose.onAllNodes(hasText("String 7f120156"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
