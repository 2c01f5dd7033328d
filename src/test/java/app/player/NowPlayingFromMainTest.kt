package app.player

import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.audio.adoptedSpeaker
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/** D1 from the program's start: home and the speaker's page show what it plays; pause and next reach the speaker and come back. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingFromMainTest {
    /**
     * The playing state is set before the rule launches the app, so the speaker's first report
     * already says it is playing.
     */
    private val speaker = SpeakerStandIn("amp-1").start().also { it.info.put("service", "spotify").put("stream_playing", true) }

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun pauseAndNextReachTheSpeakerAndShowBack() {
        main.activity.adoptedSpeaker()
        // Home (back from the connect-to-Wi-Fi prompt) shows the speaker's now-playing card.
        compose.runOnUiThread { main.activity.navController.popBackStack() }
        waitWithClock("First Light on the now-playing card") { compose.waitForIdle(); compose.onAllNodesWithText("First Light", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.runOnUiThread { main.activity.navController.navigate("device/amp-1") }
        waitWithClock("the speaker page's Next button shown") { compose.waitForIdle(); compose.onAllNodesWithContentDescription("Next button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("First Light").assertExists()
        // The header's playing background shows while the speaker plays.
        assertTrue(main.activity.window.decorView.hasVideo())

        // The button is scrolled into view before it is clicked.
        compose.onNodeWithContentDescription("Play or pause button").performScrollTo().performClick()
        awaitMain("the speaker paused") { !speaker.info.getBoolean("stream_playing") }
        assertTrue(speaker.requests.any { it.startsWith("music_control ") && it.contains("\"action\":\"pause\"") })
        // The speaker's paused state comes back: the header's playing background goes.
        waitWithClock("the playing background gone") { compose.waitForIdle(); !main.activity.window.decorView.hasVideo() }

        compose.onNodeWithContentDescription("Next button").performClick()
        awaitMain("the speaker on the next track") { speaker.track == 1 }
        assertEquals(1, speaker.track)
        waitWithClock("Second Wind shown") { compose.waitForIdle(); compose.onAllNodesWithText("Second Wind").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Searches depth-first through the view tree and is true if any descendant, or the view
     * itself, is a VideoView.
     */
    private fun View.hasVideo(): Boolean = this is VideoView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasVideo() })
}
