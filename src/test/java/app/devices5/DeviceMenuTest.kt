package app.devices5

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.devicesetup.WAIT_MILLIS
import app.devicesetup.waitWithClock
import app.home.AdoptedSpeaker
import com.ui.unifi.play.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C5 from the program's start: the device page's menu restarts and forgets the speaker after their confirmation. */
@RunWith(RobolectricTestRunner::class)
class DeviceMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = AdoptedSpeaker()

    @After
    fun stop() = home.close()

    /** Opens the speaker's page, clicks the menu row [label] and confirms it in the dialog that asks. */
    private fun confirmMenuRow(label: Int): MainActivity {
        val activity = home.launch(compose)
        compose.onNodeWithText("Lobby").performClick()
        compose.waitUntil("the speaker's page shown", WAIT_MILLIS) { compose.onAllNodesWithText("127.0.0.1").fetchSemanticsNodes().isNotEmpty() }
        // The menu's rows are drawn one over another, so the row is clicked through its own click action.
        compose.onNode(hasClickAction() and hasAnyChild(hasText(activity.getString(label))), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasText(activity.getString(label)) and hasAnyAncestor(isDialog())).performClick()
        return activity
    }

    /** Restart reboots the speaker and its card on the home list shows it restarting. */
    @Test
    fun restartRebootsTheSpeaker() {
        val activity = confirmMenuRow(2131886424)
        // The view model's repository calls resume on the main looper, which only the clock moves.
        waitWithClock("reboot sent") { home.speaker.requests.any { it.startsWith("reboot") } }
        compose.runOnUiThread { activity.navController.navigateUp() }
        compose.waitUntil("Lobby shown restarting", WAIT_MILLIS) { compose.onAllNodesWithText("Restarting").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Forget resets the speaker, leaves its page and takes it off the home list. */
    @Test
    fun forgetResetsTheSpeakerAndDropsIt() {
        val activity = confirmMenuRow(2131886418)
        compose.waitUntil("Lobby gone and its page left", WAIT_MILLIS) {
            compose.onAllNodesWithText("Lobby").fetchSemanticsNodes().isEmpty() &&
                activity.navController.currentDestination?.route != "device/{deviceId}"
        }
        assertTrue(home.speaker.requests.any { it.startsWith("factory_reset") })
    }
}
