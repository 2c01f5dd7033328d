/*
 * Renders HomeRoute for the main view model and network manager, passing a navigation action on
 * the shared nav controller and a permission dialog action built from the alarm dialog controller
 * and context. Neither action is remembered, so both are built again on each composition.
 */
package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.ui.home.HomeRoute
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class HomeRouteContent(
    val rootState: AlarmDialogController,
    val context: Context,
    val navController: NavHostController,
    val networkManager: NetworkManager,
    val mainViewModel: MainActivityViewModel
) : ScreenContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HomeRoute(
            viewModel = mainViewModel,
            networkManager = networkManager,
            onNavigate = NavigationAction(navController, 19),
            dialogAction = PermissionDialogAction(rootState, context, 0),
        )
    }
}
