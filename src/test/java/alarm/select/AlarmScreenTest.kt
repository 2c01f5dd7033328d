package alarm.select

import alarm.ui.AlarmScreens
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.devices.QuietRepositoryAccess
import app.group.SpeakerSpace
import app.nav.graph.AppLocals
import app.player.ui.AlarmDialogController
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import java.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F2 on the add-alarm screen: a new alarm gets the default name, the form shows its speaker,
 * and save adds it on the speaker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AlarmScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun savingOnTheAddScreenAddsTheAlarmOnTheSpeaker() {
        SpeakerSpace().use { space ->
            val alarm = AlarmViewModel(
                SavedStateHandle(), QuietRepositoryAccess(space.provider, 0), space.groupActions, space.groupActions,
                space.groupActions, space.groupActions, Clock.systemUTC(), UiStateUpdateBlocker(),
            )
            alarm.selectDevice("AMP-1")
            compose.setContent {
                UiTheme(darkTheme = false) {
                    CompositionLocalProvider(AppLocals.LocalAlarmDialogController provides AlarmDialogController()) {
                        val nav = rememberNavController()
                        NavHost(nav, "add_alarm") {
                            composable("add_alarm") { AlarmScreens.showAlarmPrimary(alarm, nav, currentComposer, 0) }
                        }
                    }
                }
            }
            val defaultName = space.app.getString(2131886148)
            compose.onNodeWithText(defaultName).assertExists()
            compose.onNodeWithText("Lobby").assertExists()
            compose.onNodeWithText("Act confirm").performClick()

            val sent = awaitMain { space.speaker.alarms.optJSONObject(0) }
            assertEquals(defaultName, sent.getString("name"))
            assertEquals("add", sent.getString("action"))
        }
    }
}
