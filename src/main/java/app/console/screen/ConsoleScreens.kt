/*
 * Builds the console selection screen by connecting two view models to a scaffold that holds a top
 * bar and the console body. SelectConsoleScreen reads SelectConsoleViewModel's uiState and maps
 * its user, consoles and error fields onto the title, the list and the header. It passes the other
 * callbacks straight down. It also watches ConsoleSharedViewModel's fetch state so it can move on
 * once a chosen console's data is fetched, and it resets console discovery when it leaves
 * composition. RetryScreen is a separate message screen whose only action is a retry button.
 */
package app.console.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import landing.ConsoleHeader
import landing.ConsoleTitle
import landing.ConsoleUiState
import app.ui.message.MessageScreen
import app.ui.scaffold.ScreenScaffold
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.FetchState
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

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
        // The error is passed on as Any?, so this screen places no limit on its type, and null is
        // allowed.
        MessageScreen(
            title = stringResource(2131886194),
            action = {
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
        actions: NavigationCallback,
        onScanJsTab: () -> Unit,
        onAddConsole: () -> Unit,
        onSignInWithProvider: (ConsoleUiState) -> Unit,
        landingViewModel: SelectConsoleViewModel
    ) {
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // This effect is keyed on the lifecycle owner. Discovery is reset when the screen leaves
        // composition or the owner changes, and nothing runs on entry.
        DisposableEffect(lifecycleOwner) {
            onDispose { consoleSharedViewModel.resetConsoleDiscovery() }
        }
        val landingUiState by landingViewModel.uiState.collectAsStateWithLifecycle()
        // The view model's events (ConsoleSelectionEvent) carry no navigation yet: choosing a
        // console goes through onSignInWithProvider, and once the switch has fetched the chosen
        // console's data, actions opens its home.
        LaunchedEffect(consoleSharedViewModel) {
            // drop(1) skips the first value collected. If the holder replays its current state on
            // collection, a stale DataFetched does not navigate. Each later DataFetched calls
            // actions with the selected id and name as read at that moment.
            consoleSharedViewModel.fetchStateHolder.drop(1).filter { it == FetchState.DataFetched }
                .collect { actions(consoleSharedViewModel.selectedConsoleId, consoleSharedViewModel.consoleName) }
        }

        // The view model's error fills the header slot, so any non-null error replaces the list.
        // Tapping that header calls loadConsoles to reload.
        ConsoleContent(
            consoleTitle = landingUiState.user,
            consoles = landingUiState.consoles,
            consoleHeader = landingUiState.error,
            onScanJsTab = onScanJsTab,
            onAddConsole = onAddConsole,
            onSelectConsole = landingViewModel::loadConsoles,
            onSignInWithProvider = onSignInWithProvider
        )

    }

    /**
     * Console content for discovery and selection
     */
    @Composable
    private fun ConsoleContent(
        consoleTitle: ConsoleTitle?,
        consoles: List<ConsoleUiState>?,
        consoleHeader: ConsoleHeader?,
        onScanJsTab: () -> Unit,
        onAddConsole: () -> Unit,
        onSelectConsole: () -> Unit,
        onSignInWithProvider: (ConsoleUiState) -> Unit
    ) {
        // A new ConsoleBodyContent is built each time the content slot recomposes, and it is
        // invoked at once with zero padding.
        ScreenScaffold(
            topBar = {
                ScreenWidget(consoleTitle, onScanJsTab)
            },
            content = {
                ConsoleBodyContent(
                    header = consoleHeader,
                    consoles = consoles,
                    onSelect = onSelectConsole,
                    emptyActions = onAddConsole,
                    consoleActions = onSignInWithProvider
                )(androidx.compose.foundation.layout.PaddingValues())
            }
        )
    }
}
