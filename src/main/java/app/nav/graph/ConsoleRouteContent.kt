/*
 * Renders the console screen for its route, with back and retry wired to NavigationAction codes 12
 * and 13. Picking a console passes its id and name first to mainViewModel.switchSpace and then to
 * appContextHolder.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.consent.ui.ConsoleContent
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class ConsoleRouteContent(
    val consoleViewModel: ConsoleSharedViewModel,
    val navController: NavHostController,
    val mainViewModel: MainActivityViewModel,
    val appContextHolder: NavigationCallback
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The navigator lambda makes both calls with the same id and name. switchSpace is called
        // before appContextHolder, so reordering them changes which one sees the selection first.
        ConsoleContent(
            consoleSharedViewModel = consoleViewModel,
            onBack = NavigationAction(navController, 12),
            onRetry = NavigationAction(navController, 13),
            navigator = { consoleId, consoleName ->
                mainViewModel.switchSpace(consoleId, consoleName)
                appContextHolder(consoleId, consoleName)
            },
        )
    }
}
