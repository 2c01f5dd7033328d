package app.nav.graph

import app.compose.ScreenContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio.ActionDispatcher
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal class NavigateUpContent(
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The first argument is null, and back uses navigateUp directly rather than a
        // NavigationAction.
        app.setup.ui.WirelessSetupSelectWifiScreen(
            navigationAction = NavigationAction(navController, 2),
            navigateUp = app.navigation.NavigateUpAction(navController),
            navEventHandler = NavEventHandler(navController, 1),
            dialogNavigation = NavigationAction(navController, 3),
            actionDispatcher = ActionDispatcher(14, navController, viewModel),
        )
    }
}
