package app.nav.graph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.console.ConsoleEventHandler
import app.console.ConsoleViewModelAction
import app.remote.EncryptedStorage
import app.transition.NavTransition
import com.ui.unifi.play.AppState
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * These four transitions are shared by every destination in the host.
 */
@JvmField
val enterTransition = NavTransition(12)

@JvmField
val exitTransition = NavTransition(20)

@JvmField
val popEnterTransition = NavTransition(21)

@JvmField
val popExitTransition = NavTransition(22)

/**
 * Root navigation host whose start destination is "home/{consoleId}".
 */
fun AppNavGraph(
    modifier: Modifier,
    mainViewModel: MainActivityViewModel,
    consoleSsoViewModel: SsoSharedViewModel,
    consoleSharedViewModel: ConsoleSharedViewModel,
    searchingDeviceViewModel: SearchingDeviceViewModel,
    networkManager: NetworkManager,
    playStorage: EncryptedStorage,
    appState: AppState,
    paddingUpdater: ConsoleEventHandler,
    viewModelApiCall: ConsoleViewModelAction?,
    composer: Composer,
    changed: Int
) {
    val composer1 = composer.startRestartGroup(535700090)
    val context = composer1.consume(LocalContext)
    val nav = composer1.consume(LocalNavController)
    val rootState = composer1.consume(LocalDialogController)
    val rootView = composer1.consume(LocalView).rootView
    // The state starts as null and stays null until isProdEnvFlow emits. Collection pauses while
    // the lifecycle is below its active state.
    val isProdRegion = mainViewModel.isProdEnvFlow.collectAsStateWithLifecycle(null, null, null, composer1, 8, 7)
    // Keyed on Unit, the effect starts once per composition and is not restarted when isProdRegion
    // changes. It receives the State holder so it can read later values.
    LaunchedEffect(Unit, NavStateEffect(nav, isProdRegion, null), composer1, 70)
    // The flags argument keeps bits 1 to 3 of changed and moves them to bits 7 to 9. For example,
    // changed = 6 contributes 0x180.
    NavHost(
        nav,
        "home/{consoleId}",
        modifier,
        null,
        null,
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
        NavGraphRegistrar(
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
        composer1,
        changed shl 6 and 0x380 or 0x6db0038,
        24
    )
    // endRestartGroup returns null when nothing in the group can trigger recomposition, so the
    // restart lambda is then never registered.
    val scope = composer1.endRestartGroup()
    // The restart lambda replays every original argument, including consoleSsoViewModel and
    // playStorage, which are not otherwise used in this body.
    scope?.updateScope(
        AppNavGraphRestart(
            modifier,
            mainViewModel,
            consoleSsoViewModel,
            consoleSharedViewModel,
            searchingDeviceViewModel,
            networkManager,
            playStorage,
            appState,
            paddingUpdater,
            viewModelApiCall,
            changed,
            0
        )
    )
}

/**
 * Pops every entry above the home route, and inclusive = false keeps home itself. If home is not
 * on the stack, nothing is popped.
 */
fun NavHostController.gotoDeviceDiscovery() {
    popBackStack("home/{consoleId}", inclusive = false)
}
