/*
 * Shows the device search screen. Forward navigation uses NavigationAction code 5, back closes the
 * dialog through DialogCloseCallback with 0, searchCallbacks is passed through as the navigator,
 * and dismissal uses NavCallback code 1.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.consent.ui.showSearchingDevice
import app.player.ui.AlarmDialogController
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

class SearchingDeviceRouteContent(
    val searchViewModel: SearchingDeviceViewModel,
    val dialogHostState: AlarmDialogController,
    val searchCallbacks: (Any?) -> Any?,
    val navController: NavHostController,
    val mainViewModel: MainActivityViewModel
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // remember keyed on dialogHostState keeps one DialogCloseCallback across recompositions
        // and builds a new one only when the controller instance changes. The other callbacks are
        // rebuilt on each recomposition.
        showSearchingDevice(
            viewModel = searchViewModel,
            navigationAction = NavigationAction(navController, 5),
            onBack = remember(dialogHostState) { DialogCloseCallback(dialogHostState, 0) },
            navigator = searchCallbacks,
            onDismiss = NavCallback(1, navController, mainViewModel),
        )
    }
}
