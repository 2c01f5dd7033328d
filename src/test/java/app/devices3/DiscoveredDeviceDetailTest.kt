package app.devices3

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.NavigateUpAction
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel
import com.ui.unifi.play.navigation.Screen
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C6: a discovered speaker's page, opened by its route, shows what the route carries; its action row reports the tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveredDeviceDetailTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theRouteArgumentsShowAndTheActionRowAnswers() {
        var taps = 0
        val route = Screen.DiscoveredDeviceDetail.createRoute("new", DeviceModel.UPL_AMP_B, "Lobby amp", "00:11:22:33:44:55", "1.2.3")
        compose.setContent {
            val nav = rememberNavController()
            UiTheme(darkTheme = false) {
                NavHost(nav, startDestination = "home") {
                    composable("home") { LaunchedEffect(Unit) { nav.navigate(route) } }
                    // Declared as NavGraphRegistrar declares them.
                    val args = listOf("type", "model", "mac", "name", "version").map { n -> navArgument(n) { type = NavType.StringType } }
                    composable(Screen.DiscoveredDeviceDetail.route, args) {
                        // Built as the app's factory builds it: a handle over the entry's arguments.
                        DeviceDetailScreen(viewModel { DiscoveredDeviceDetailViewModel(createSavedStateHandle()) }, NavigateUpAction(nav)) { taps++ }
                    }
                }
            }
        }
        // The name shows in the header and in the information card.
        compose.onAllNodesWithText("Lobby amp").assertCountEquals(2)
        compose.onNodeWithText("00:11:22:33:44:55").assertExists()
        compose.onNodeWithText("1.2.3").assertExists()
        compose.onNodeWithText("UPL_AMP_B").assertExists()
        // A new speaker's row (string 0x7f120121; a reconnecting one shows 0x7f120120).
        compose.onNodeWithText("String 7f120121").performClick()
        assertEquals(1, taps)
    }
}
