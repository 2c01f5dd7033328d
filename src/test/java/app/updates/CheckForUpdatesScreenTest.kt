package app.updates

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.groupDeviceSource
import app.devices.ui.CheckForUpdatesScreen
import app.group.ops.GroupConfirmationResolver
import app.navigation.NavigateUpAction
import app.remote.AccountConnectionHelper
import app.store.ConfigRepository
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job K1 on the Updates route's screen: checking finds the speaker's newer firmware, confirming installs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class CheckForUpdatesScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun checkThenConfirmReachesTheSpeaker() {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                runBlocking { graph.connect() }
                speaker.info.put("new_fw", "2.0.0")
                val vm = CheckForUpdatesViewModel(
                    UpdateRepositoryHolder(ConfigRepository(graph.app)), AccountConnectionHelper(),
                    StandaloneDeviceController(graph.standalone, 0), GroupConfirmationResolver(graph.groupDeviceSource()),
                )
                compose.setContent { CheckForUpdatesScreen(vm, NavigateUpAction(rememberNavController())) }

                val context = RuntimeEnvironment.getApplication()
                val update = context.getString(R.string.update_firmware_button)
                fun dialogShown() = compose.onAllNodesWithText(update).fetchSemanticsNodes().isNotEmpty()
                // Each check waits up to 3 s for the speaker's extra info (MqttManager.checkForUpdate's
                // timeout, on the main looper's clock) and reads what the speaker reported so far:
                // check again until its newer firmware is known, as a user would.
                repeat(4) {
                    if (!dialogShown()) {
                        compose.onNodeWithText(context.getString(2131886221)).performClick()
                        Thread.sleep(1_000)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
                        runCatching { compose.waitUntil(2_000) { dialogShown() } }
                    }
                }
                compose.onNodeWithText(update).performClick()
                compose.waitUntil(10_000) { speaker.requests.any { it.startsWith("force_update") } }
                assertTrue(speaker.requests.any { it.startsWith("force_update") })
            }
        }
    }
}
