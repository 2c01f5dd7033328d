/*
 * Renders the consent screen as a navigation destination. Its one continue callback is a kind 0
 * NavCallback built from the nav controller and main view model. The animation scope and back
 * stack entry are not used.
 */
package app.nav.graph

import app.compose.ScreenContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.consent.ui.ConsentScreen
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal class SetupScreenContent(
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
) : ScreenContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry) {
        ConsentScreen(
            onContinue = NavCallback(0, navController, viewModel),
        )
    }
}
