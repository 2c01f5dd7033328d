/*
 * Shows the compliance screen for its route. Back calls navController.navigateUp directly, and the
 * screen's other navigation goes through NavigationAction code 16.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compliance.ui.ComplianceScreen
import app.compose.ScreenContent

class NavigateUpRouteContent(
    val navController: NavHostController
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ComplianceScreen(
            navigateUp = navController::navigateUp,
            navigation = NavigationAction(navController, 16),
        )
    }
}
