/*
 * Draws one composable destination per instance, picked by the integer kind given at construction.
 * Each branch calls a screen composable and wires its callbacks to the shared NavHostController
 * through NavigateUpAction, NavigationAction or NavEventHandler. Kind 4 also shares a Hilt view
 * model with the previous back stack entry and reacts to a "code" argument. Any kind outside 0 to
 * 7 falls through to the volume limits screen.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.device.flow.VolumeLimitsScreen
import app.connect.ui.ConnectSybScreen
import app.navigation.NavigateUpAction
import app.screen.BackNavigationScreen
import com.ui.unifi.play.connect.ConnectSybViewModel

/**
 * Content of the graph's composable destinations, picked by [kind].
 */
class ComposableRoutes(val navController: androidx.navigation.NavHostController, val kind: Int) : ScreenContent {
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
        0 -> {
            // Every event from the device detail screen is handled the same way, by popToHome,
            // whatever its value.
            app.devices3.DeviceDetailScreen(navigateUp = NavigateUpAction(navController), dispatchEvent = { popToHome(navController) })
            Unit
        }
        1 -> {
            app.setup.ui.SetupNoDevicesFoundScreen(NavigateUpAction(navController), NavigationAction(navController, 4))
            Unit
        }
        2 -> {
            // Kind 2 sends a null result to the home route, which is first popped inclusively. A
            // non-null result pops back past the device route.
            app.devices3.RenameDeviceScreen(navEvents = NavEventHandler(navController, 2), onNavigateUp = NavigateUpAction(navController))
            Unit
        }
        3 -> {
            ConnectSybScreen(navigateUp = NavigationAction(navController, 14))
            Unit
        }
        4 -> {
            // Share the view model with the previous destination while it is still on the back stack.
            val connectRoute = navController.previousBackStackEntry?.destination?.route
            // Keyed only on navController, so the owner is chosen on first composition and kept
            // across recompositions. With no previous route, the view model is scoped to this
            // entry itself.
            val connectOwner = androidx.compose.runtime.remember(navController) {
                if (connectRoute != null) navController.getBackStackEntry(connectRoute) else entry
            }
            val vm: ConnectSybViewModel = androidx.hilt.navigation.compose.hiltViewModel(connectOwner)
            val code = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
            // Assigned on every recomposition. The state changes only when the argument differs,
            // so the effect below restarts only for a new code.
            code.value = entry.arguments?.getString("code")
            // A null code launches nothing, and an unchanged code does not relaunch the effect.
            LaunchedEffect(code.value) {
                // A code from the callback pairs the chosen speaker, then this screen is left.
                val value = code.value ?: return@LaunchedEffect
                vm.pairSybZone(value)
                navController.navigateUp()
            }
            Unit
        }
        5 -> {
            BackNavigationScreen(null, NavigateUpAction(navController))
            Unit
        }
        6 -> {
            app.devices.ui.CheckForUpdatesScreen(navigateUp = NavigateUpAction(navController))
            Unit
        }
        7 -> {
            app.wifi.SettingsTextFieldContent.content(navigateUp = NavigateUpAction(navController), onConnected = NavigationAction(navController, 18))
            Unit
        }
        else -> {
            // hiltViewModel() with no owner uses LocalViewModelStoreOwner, which inside a NavHost
            // is the current entry, unlike the shared owner in kind 4.
            VolumeLimitsScreen(hiltViewModel(), NavigateUpAction(navController))
            Unit
        }
    }
    }
}
