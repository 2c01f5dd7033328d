/*
 * Shows the Wi-Fi list screen with a view model from hiltViewModel. Back is wired to
 * NavigateUpAction, and the secure-keep action to NavigationAction code 17.
 */
package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.devicesetup.WifiScreen
import app.player.ui.AlarmDialogController
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel

class SelectWiFiRouteContent(
    val navController: NavHostController,
    val dialogHostState: AlarmDialogController,
    val context: Context,
    val mainViewModel: () -> Any?
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This is called inside the composable, so the view model belongs to the current
        // ViewModelStoreOwner, which inside a NavHost is this back stack entry. The same instance
        // survives recomposition.
        val hiltViewModel = hiltViewModel<SelectWiFiViewModel>()
        val navigateUp: () -> Unit = navController::navigateUp
        val deviceSetupAction = NavigationAction(navController, 17)
        // A tap on a network runs WifiSelectAction with the dialog host, navigation, the view
        // model and mainViewModel.
        val confirmWiFiConfiguration = { wifi: WifiItemData ->
            WifiSelectAction(dialogHostState, wifi, navController, hiltViewModel) { mainViewModel() }()
        }

        // Each item click builds a new WifiSelectAction and runs it at once. mainViewModel is
        // passed wrapped in a lambda, so it is not called while the screen composes.
        WifiScreen(
            viewModel = hiltViewModel,
            onBack = app.navigation.NavigateUpAction(navController),
            onSecureKeep = deviceSetupAction,
            onItemClick = confirmWiFiConfiguration,
        )
    }
}
