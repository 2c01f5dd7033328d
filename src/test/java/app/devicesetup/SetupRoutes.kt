package app.devicesetup

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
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

/** The phone on Wi-Fi, as the network callbacks report it (the app talks to speakers only then). */
fun phoneOnWifi(activity: MainActivity) {
    val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
}

/** Lets the main looper's clock run (the view models' delays are on it) until [done] or 30 s. */
fun waitWithClock(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    check(done()) { "not reached in 30 s" }
}
