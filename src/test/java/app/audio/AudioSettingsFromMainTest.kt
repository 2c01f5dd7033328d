package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/**
 * D6 from the program's start: on the device's page, loudness, balance and the channel (picked in its sheet) reach the
 * speaker; the subwoofer sheet shows what the speaker holds and its level and phase reach the speaker.
 */
@RunWith(RobolectricTestRunner::class)
class AudioSettingsFromMainTest {
    /**
     * Seeded before the rule starts the app, so the speaker's first answer already carries
     * channels 0 and subwoofer true.
     */
    private val speaker = SpeakerStandIn("amp-1").start().also { it.info.put("channels", 0).put("subwoofer", true) }

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun loudnessBalanceAndChannelReachTheSpeaker() {
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("device/amp-1") }
        compose.waitUntil("the loudness entry shown", WAIT_MILLIS) { compose.onAllNodesWithText("Common text loudnorm").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Common text loudnorm").performScrollTo().performClick()
        // SetProgress sets -5 directly instead of dragging, and the range picks the balance slider
        // out of the page.
        compose.onNode(sliderOver(-15f..15f)).performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(-5f) }
        // Both keys are awaited, so neither assertion below reads a half-updated info.
        awaitMain("loudness and balance on the speaker") { speaker.info.has("loudness") && speaker.info.has("balance") }
        // The loudness tap is expected to have left loudness false on the speaker.
        assertEquals(false, speaker.info.getBoolean("loudness"))
        assertEquals(-5, speaker.info.getInt("balance"))

        compose.onNodeWithText("Audio stereo").performScrollTo().performClick()
        compose.onNodeWithText("Audio mono").performClick()
        awaitMain("set_channels sent") { speaker.requests.any { it.startsWith("set_channels ") } }
        // Mono is expected to arrive as value 1, and the label check after it shows the page kept
        // mono.
        assertEquals(1, speaker.info.getInt("value"))
        compose.onNodeWithText("Audio mono").assertExists()
    }

    @Test
    fun theSubwooferSheetShowsAndSetsTheSpeakersSubAudio() {
        // Seeded before adoption so that the sheet's crossover row can show 120, which the wait
        // below looks for.
        speaker.subAudio.put("crossover", 120)
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("device/amp-1") }
        compose.waitUntil("the subwoofer entry shown", WAIT_MILLIS) { compose.onAllNodesWithText("String 7f120167").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("String 7f120167").performScrollTo().performClick()
        compose.waitUntil("the crossover row at 120 shown", WAIT_MILLIS) { compose.onAllNodesWithText("String 7f120168: 120").fetchSemanticsNodes().isNotEmpty() }
        // Level 4 is set on the -10..10 slider; the phase is picked by tapping its 180° option.
        compose.onNode(sliderOver(-10f..10f)).performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        compose.onNodeWithText("180\u00b0").performClick()
        // Level and phase are polled together, and the assertions then also check that crossover
        // 120 survived these writes.
        awaitMain("sub level 4 and phase 180 on the speaker") { speaker.subAudio.getInt("level") == 4 && speaker.subAudio.getInt("phase") == 180 }
        assertEquals(4, speaker.subAudio.getInt("level"))
        assertEquals(180, speaker.subAudio.getInt("phase"))
        assertEquals(120, speaker.subAudio.getInt("crossover"))
    }
}
