/*
 * Hosts the app's navigation graph. AppNavGraph takes the nav controller and alarm dialog
 * controller from composition locals and collects the production-environment flow from the main
 * view model. It then builds a NavHost that starts at the home route, with destinations declared
 * by NavGraphRegistrar from the passed view models and helpers. The four shared NavTransition
 * values drive every enter, exit and pop animation, and gotoDeviceDiscovery returns the stack to
 * that same start route.
 */
package app.nav.graph

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.remote.EncryptedStorage
import app.transition.NavTransition
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * Created once when the file loads and shared by every composition; AppNavGraph invokes each one
 * with the transition scope.
 */
@JvmField
val enterTransition = NavTransition(12)

@JvmField
val exitTransition = NavTransition(20)

@JvmField
val popEnterTransition = NavTransition(21)

@JvmField
val popExitTransition = NavTransition(22)

@Composable
fun AppNavGraph(
    modifier: Modifier,
    mainViewModel: MainActivityViewModel,
    consoleSsoViewModel: SsoSharedViewModel,
    consoleSharedViewModel: ConsoleSharedViewModel,
    searchingDeviceViewModel: SearchingDeviceViewModel,
    networkManager: NetworkManager,
    playStorage: EncryptedStorage,
    appState: NavigationCallback,
    paddingUpdater: () -> Any?,
    viewModelApiCall: (Any?) -> Any?,
) {
    val context = LocalContext.current
    val nav = AppLocals.LocalNavController.current
    val rootState = AppLocals.LocalAlarmDialogController.current
    val rootView = LocalView.current.rootView
    // Holds null until the flow first emits, and collection pauses while the lifecycle is below
    // STARTED.
    val isProdRegion = mainViewModel.isProdEnvFlow.collectAsStateWithLifecycle(null)
    // Keyed on Unit, so the effect runs once when AppNavGraph enters composition and recomposition
    // does not restart it; it receives the State object, not a snapshot of its value.
    LaunchedEffect(Unit) { NavStateEffect(nav, isProdRegion)() }
    NavHost(
        navController = nav,
        startDestination = "home/{consoleId}",
        modifier = modifier,
        enterTransition = { enterTransition(this) as EnterTransition },
        exitTransition = { exitTransition(this) as ExitTransition },
        popEnterTransition = { popEnterTransition(this) as EnterTransition },
        popExitTransition = { popExitTransition(this) as ExitTransition },
        builder = NavGraphRegistrar(
            nav,
            mainViewModel,
            searchingDeviceViewModel,
            rootState,
            viewModelApiCall,
            consoleSharedViewModel,
            appState,
            context,
            networkManager,
            rootView,
            paddingUpdater
        ),
    )
}

fun NavHostController.gotoDeviceDiscovery() {
    // Pops every entry above the start route but keeps that route (inclusive = false); if the
    // route is not on the back stack, nothing is popped and the Boolean result is ignored.
    popBackStack("home/{consoleId}", inclusive = false)
}
