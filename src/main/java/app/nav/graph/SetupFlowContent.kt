/*
 * Renders the group add screen. Back runs a NavigationAction of kind 7, and Next runs a
 * StandaloneSetupAction of kind 1.
 */
package app.nav.graph

import app.compose.ScreenContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.setup.ui.GroupAddScreen
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal class SetupFlowContent(
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
) : ScreenContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry) {
        // Kind 1 takes StandaloneSetupAction's else branch, which navigates and starts adoption
        // exactly as kind 0 does.
        GroupAddScreen(
            onBackClick = NavigationAction(navController, 7),
            onNextClick = StandaloneSetupAction(1, navController, viewModel),
        )
    }
}
