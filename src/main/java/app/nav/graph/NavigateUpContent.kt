/*
 * Renders the wireless setup Wi-Fi selection screen as a navigation destination and wires its
 * callbacks to the shared nav controller. Back, event and dialog navigation are built from
 * NavigationAction and NavEventHandler kinds. Choosing a device routes to standalone device setup
 * and passes its id to the main view model.
 */
package app.nav.graph

import app.compose.ScreenContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal class NavigateUpContent(
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The dispatcher navigates first and then starts setup; deviceId must be a String, since
        // any other value, null included, makes the cast throw.
        app.setup.ui.WirelessSetupSelectWifiScreen(
            navigationAction = NavigationAction(navController, 2),
            navigateUp = app.navigation.NavigateUpAction(navController),
            navEventHandler = NavEventHandler(navController, 1),
            dialogNavigation = NavigationAction(navController, 3),
            actionDispatcher = { deviceId: Any? ->
                navController.navigate(Screen.SetupStandaloneDevice.route)
                viewModel.setupStandaloneDevice(deviceId as String)
            },
        )
    }
}
