package app.console.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import landing.ConsoleHeader
import landing.ConsoleTitle
import app.nav.graph.ConsoleNavigationHandler
import app.nav.graph.LocalNavHostController
import app.ui.message.MessageScreen
import app.ui.scaffold.ScreenScaffold
import com.ui.unifi.play.AppNavigator
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel
import ui.component.toolbar.ActionContent

/**
 * Console Screens - Business-Specific UI Composables
 * Contains screens for console discovery and management
 *
 * Screens:
 * - SelectConsoleScreen: Console discovery and selection screen
 */
object ConsoleScreens {

    /**
     * Message screen with a retry action
     */
    @Composable
    fun RetryScreen(error: Any?, onRetry: () -> Unit) {
        MessageScreen(
            title = stringResource(2131886194),
            action = ActionContent {
                RetryButton(error, onRetry)
            }
        )
    }

    /**
     * SelectConsoleScreen - console discovery and selection
     */
    @Composable
    fun SelectConsoleScreen(
        consoleSharedViewModel: ConsoleSharedViewModel,
        actions: AppNavigator,
        onScanJsTab: () -> Unit,
        onAddConsole: () -> Unit,
        onSignInWithProvider: (UCore) -> Unit,
        landingViewModel: SelectConsoleViewModel
    ) {
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so console discovery is reset when this screen leaves
        // composition or the owner changes.
        DisposableEffect(lifecycleOwner) {
            onDispose { consoleSharedViewModel.resetConsoleDiscovery() }
        }
        val navController = LocalNavHostController.current

        // Collection pauses while the lifecycle is below STARTED, so the state is not updated in
        // the background.
        val landingUiState by landingViewModel.consoleSelectionState.collectAsStateWithLifecycle()
        // This is rebuilt on every recomposition from the current nav controller, shared view
        // model and navigator.
        val navigationActions = ConsoleNavigationHandler(consoleSharedViewModel, navController, actions)


        // Navigation requests from the view model are dispatched through the handler built above.
        app.navigation.state.NavigationManagement(landingViewModel.navigationState, null, navigationActions)

        ConsoleContent(
            consoleTitle = landingUiState.consoleTitle,
            consoles = landingUiState.consoleList,
            consoleHeader = landingUiState.consoleHeader,
            onScanJsTab = onScanJsTab,
            onAddConsole = onAddConsole,
            onSelectConsole = landingViewModel::selectConsole,
            onSignInWithProvider = onSignInWithProvider
        )

    }

    /**
     * Console content for discovery and selection
     */
    @Composable
    private fun ConsoleContent(
        consoleTitle: ConsoleTitle,
        consoles: List<UCore?>?,
        consoleHeader: ConsoleHeader?,
        onScanJsTab: () -> Unit,
        onAddConsole: () -> Unit,
        onSelectConsole: () -> Unit,
        onSignInWithProvider: (UCore) -> Unit
    ) {
        ScreenScaffold(
            topBar = {
                ScreenWidget(consoleTitle, onScanJsTab)
            },
            bodyContent = { innerPadding ->
                ConsoleBodyContent(
                    header = consoleHeader,
                    consoles = consoles,
                    onSelect = onSelectConsole,
                    emptyActions = onAddConsole,
                    consoleActions = onSignInWithProvider
                )(innerPadding)
            }
        )
    }
}
