package app.updates

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import app.home.AdoptedSpeaker
import com.ui.unifi.play.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job K1 from the program's start: the Updates page finds the speaker's newer firmware, and confirming installs it. */
@RunWith(RobolectricTestRunner::class)
class CheckForUpdatesFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = AdoptedSpeaker()

    @After
    fun stop() = home.close()

    @Test
    fun checkThenConfirmReachesTheSpeaker() {
        home.speaker.info.put("new_fw", "2.0.0")
        val activity = home.launch(compose)
        compose.runOnUiThread { activity.navController.navigate("updates") }

        val update = activity.getString(R.string.update_firmware_button)
        fun dialogShown() = compose.onAllNodesWithText(update).fetchSemanticsNodes().isNotEmpty()
        // Each check waits up to 3 s for the speaker's extra info (MqttManager.checkForUpdate's
        // timeout, on the main looper's clock) and reads what the speaker reported so far: check
        // again until its newer firmware is known, as a user would.
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (!dialogShown() && System.currentTimeMillis() < end) {
            compose.onNodeWithText(activity.getString(2131886221)).performClick()
            Thread.sleep(1_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // A short look after each check: its dialog comes now or not at all, and the next check looks again.
            runCatching { compose.waitUntil(2_000) { dialogShown() } }
        }
        check(dialogShown()) { "the update dialog shown: not reached in ${WAIT_MILLIS / 1000} s" }
        compose.onNodeWithText(update).performClick()
        compose.waitUntil("force_update sent", WAIT_MILLIS) { home.speaker.requests.any { it.startsWith("force_update") } }
        assertTrue(home.speaker.requests.any { it.startsWith("force_update") })
    }
}
