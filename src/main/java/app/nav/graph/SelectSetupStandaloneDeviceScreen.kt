/*
 * Renders the standalone device setup screen from two view models: a setup view model supplied by
 * Hilt and the shared main view model. The selected device list is collected with lifecycle
 * awareness and passed as a State to SetupFlowAction, which also gets the context, network manager
 * and nav controller. A permission request forwards PermissionType.LOCATION to the outer
 * callbacks.
 */
package app.nav.graph

import app.compose.ScreenContent
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.devicesetup.SetupScreen
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * callbacks is only ever called here with PermissionType.LOCATION, and its result is dropped.
 */
internal class SelectSetupStandaloneDeviceScreen(
    private val viewModel: MainActivityViewModel,
    private val callbacks: (Any?) -> Any?,
    private val navController: NavHostController,
    private val context: Context,
    private val networkManager: NetworkManager,
) : ScreenContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry) {
        // The State itself is handed on, so the action reads the latest value when it runs.
        val selectedDeviceList = viewModel.selectedDeviceList.collectAsStateWithLifecycle()
        // hiltViewModel takes the setup view model from the current LocalViewModelStoreOwner, so
        // its lifetime follows that owner rather than this call.
        val setupViewModel: SelectSetupStandaloneDeviceViewModel = hiltViewModel()
        val onBack = NavigationAction(navController, 1)
        val setupFlowAction = SetupFlowAction(viewModel, context, networkManager, navController, selectedDeviceList)
        // The search minute ran out with nothing found.
        val onSetupComplete = NavigationAction(navController, 0)
        // remember keyed on callbacks keeps one lambda across recompositions until callbacks
        // changes, and the lambda returns Unit whatever callbacks returns.
        val onRequestNavigate = remember(callbacks) { { callbacks(PermissionType.LOCATION); Unit } }

        SetupScreen(
            setupViewModel = setupViewModel,
            mainViewModel = viewModel,
            onSetupEvent = onSetupComplete,
            onDeviceAction = setupFlowAction,
            onNavigateUp = onBack,
            onAskPermissionClicked = onRequestNavigate,
        )
    }
}
