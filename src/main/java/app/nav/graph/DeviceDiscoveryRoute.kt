/*
 * Composes the home screen and, after it in the same content, the discovery prompt, giving both a
 * callback that pops the stack back to the home route. The navigation actions are rebuilt on every
 * recomposition, while remember keeps the dialog close callback across recompositions.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.ScreenContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.discovery.DeviceScreenComposables
import app.ui.home.HomeScreen
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class DeviceDiscoveryRoute(
    val networkManager: NetworkManager,
    val consoleSharedViewModel: ConsoleSharedViewModel,
    val navController: NavHostController,
    val rootState: AlarmDialogController,
    val mainViewModel: MainActivityViewModel
) : ScreenContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A bound reference, so the callback always acts on this route's navController.
        val gotoDiscovery: () -> Unit = navController::gotoDeviceDiscovery
        val navigateAction = NavigationAction(navController, 21)
        // Remembered action, recreated whenever the dialog controller changes
        val dialogController = rootState
        val dialogAction: () -> Unit = remember(dialogController) { DialogCloseCallback(dialogController, 2) }
        val firstAction = NavigationAction(navController, 22)
        val secondAction = NavigationAction(navController, 23)
        HomeScreen(
            networkManager,
            consoleSharedViewModel,
            null,
            gotoDiscovery,
            navigateAction,
            dialogAction,
            firstAction,
            secondAction,
        )
        // The prompt gets its own reference to the same pop-to-home navigation, together with the
        // main view model.
        val gotoDiscoveryAgain: () -> Unit = navController::gotoDeviceDiscovery
        DeviceScreenComposables.DiscoveryPrompt(
            mainViewModel,
            gotoDiscoveryAgain,
            0L,
        )
    }
}
