package app.devicesetup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.nav.graph.AppLocals
import app.nav.graph.DeviceListRouteContent
import app.nav.graph.SelectSetupContent
import app.nav.graph.SelectSetupStandaloneDeviceScreen
import app.player.ui.AlarmDialogController
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.navigation.Screen

/**
 * The standalone-setup destinations as NavGraphRegistrar registers them (same route contents),
 * hosted in MainActivity while the registrar itself is still out of the build.
 */
@Composable
fun SetupRoutes(activity: MainActivity, start: String, onNav: (NavHostController) -> Unit = {}) {
    val nav = rememberNavController()
    onNav(nav)
    val vm = activity.mainActivityViewModel
    val dialogs = AlarmDialogController()
    CompositionLocalProvider(AppLocals.LocalNavController provides nav) {
        UiTheme {
            NavHost(nav, startDestination = start) {
                composable(Screen.SelectSetupStandaloneDevice.route) {
                    SelectSetupStandaloneDeviceScreen(vm, { null }, nav, activity, activity.networkManager)(this, it)
                }
                composable(Screen.WirelessSetupPasswordInput.route, arguments = listOf(navArgument("ssid") { type = NavType.StringType })) {
                    SelectSetupContent(nav, vm, activity, dialogs, { null })(this, it)
                }
                composable(Screen.SetupStandaloneDevice.route) {
                    DeviceListRouteContent(dialogs, activity, nav, activity.networkManager, vm)(this, it)
                }
                composable(Screen.SetupNoDevicesFound.route) {}
                composable("home/{consoleId}") {}
                composable("start") {}
                // SnackbarRouteContent kind 2's body (that dispatcher is still out of the build).
                composable(Screen.WifiPasswordInput.route) {
                    WifiPasswordInputScreen(onSubmit = { app.nav.graph.popToHome(nav) })
                }
            }
        }
    }
}
