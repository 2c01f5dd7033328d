package alarm.select

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.alarm.settings.DeviceScreen
import app.devices.QuietRepositoryAccess
import app.group.SpeakerSpace
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import java.time.Clock
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs F4 (pick the alarm's speaker) and F7 (pick its duration) on the picker screens: the row
 * tapped, then back, is what the alarm is saved with on the speaker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AlarmPickerScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun alarm(space: SpeakerSpace) = AlarmViewModel(
        SavedStateHandle(), QuietRepositoryAccess(space.provider, 0), space.groupActions, space.groupActions,
        space.groupActions, space.groupActions, Clock.systemUTC(), UiStateUpdateBlocker(),
    )

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun pickedSpeakerAndDurationReachTheSpeaker() {
        SpeakerSpace().use { space ->
            val alarm = alarm(space)
            alarm.setAlarmName("Wake")
            val devices = SelectDeviceViewModel(space.app, SavedStateHandle(), space.storage, space.devices)
            val durations = AlarmSelectDurationViewModel(space.app, SavedStateHandle(mapOf("alarmDuration" to "0")))
            var screen by mutableStateOf("device")
            compose.setContent {
                UiTheme(darkTheme = false) {
                    if (screen == "device") {
                        // As the alarm graph's device route does: the picked id goes to the alarm.
                        DeviceScreen(devices) { id -> alarm.selectDevice(id); screen = "duration" }
                    } else {
                        AlarmSelectDurationScreen(durations) {
                            alarm.state.update { it.copy(duration = durations.selectedDuration) }
                            screen = "done"
                        }
                    }
                }
            }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("PowerAmp")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("PowerAmp").performClick()
            back()
            compose.onNodeWithText("6 Minutes").performClick()
            back()
            compose.waitForIdle()
            assertEquals("AMP-1", alarm.state.value.deviceId)
            assertEquals(6, alarm.state.value.duration)

            alarm.saveAlarm()
            val sent = awaitMain { space.speaker.alarms.optJSONObject(0) }
            assertEquals(6, sent.getInt("duration"))
            assertEquals("Wake", sent.getString("name"))
        }
    }
}
