package app.setup.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** N1: each entry of the settings hub opens the screen its label and icon name (admin lock, volume limits, alarms, quiet hours, updates, report a problem, compliance, Spotify, Soundtrack). */
@RunWith(RobolectricTestRunner::class)
class SettingsEntriesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun eachEntryOpensItsScreen() {
        val entries = mapOf(
            3 to Screen.AdminLock.route, 4 to Screen.VolumeLimits.route, 5 to "alarm-graph", 6 to "quiet-graph",
            7 to Screen.Updates.route, 8 to Screen.ReportProblem.route, 9 to Screen.Compliance.route,
            10 to Screen.ConnectToSpotify.route, 2 to Screen.ConnectToSoundtrack.route,
        )
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, Screen.HomeSetting.route) {
                (entries.values + Screen.HomeSetting.route).forEach { route -> composable(route) {} }
            }
        }
        entries.forEach { (mode, route) ->
            rule.runOnIdle { NavigateCallback(nav, mode)() }
            rule.runOnIdle {
                assertEquals(route, nav.currentDestination?.route)
                NavigateCallback(nav, 0)()
            }
        }
        rule.runOnIdle { assertEquals(Screen.HomeSetting.route, nav.currentDestination?.route) }
    }
}
