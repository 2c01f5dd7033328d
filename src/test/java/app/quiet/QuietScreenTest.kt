package app.quiet

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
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
import app.quiet.ui.QuietEventHandler
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.DeviceListSource

/**
 * Job G2 on the quiet-hours screen: a new rule starts on every day; the days tapped off on the form
 * are left out of what is saved on the speaker, and the list shows again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class QuietScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun daysTappedOffAreLeftOutOfTheSavedRule() {
        SpeakerSpace().use { space ->
            val ga = space.groupActions
            val model = QuietViewModel(SavedStateHandle(), QuietRepositoryAccess(space.provider, 0), space.storage, DeviceListSource(space.provider), ga, ga, ga)
            model.select("AMP-1")
            awaitMain { model.uiState.value.device }
            compose.setContent {
                UiTheme(darkTheme = false) {
                    CompositionLocalProvider(AppLocals.LocalAlarmDialogController provides AlarmDialogController()) {
                        val nav = rememberNavController()
                        NavHost(nav, "home") {
                            composable("home") { androidx.compose.material3.Text("quiet list") }
                            composable("add_quiet") {
                                QuietScreens.QuietScreen(model, nav)
                                QuietEventHandler.ObserveEvents(model.actions, nav)
                            }
                        }
                        androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate("add_quiet") }
                    }
                }
            }
            compose.onNodeWithText("M").performClick()
            compose.onNodeWithText("W").performClick()
            compose.onNodeWithText("Act confirm").performClick()

            val sent = JSONObject(awaitMain { space.speaker.requests.lastOrNull { it.startsWith("set_quiet_hour") } }.substringAfter(' '))
            assertEquals("add [0,2,4,5,6]", "${sent.getString("action")} ${sent.getJSONArray("days")}")
            compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("quiet list")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
