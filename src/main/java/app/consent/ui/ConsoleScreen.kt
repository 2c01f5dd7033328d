package app.consent.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.device.flow.ActionHandler
import app.nav.graph.NavigationAction
import app.nav.graph.ScreenCallbacks
import app.theme.ThemeTokens
import app.ui.back.onBackPressHandler
import app.ui.common.ControlButtonUpdate
import app.ui.modifier.cardBackground
import app.ui.screens.ProvidedValueFactory
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

/**
 * 主控台畫面：頂部工具列與列表內容。
 */
@Composable
fun ConsoleContent(
    consoleSharedViewModel: ConsoleSharedViewModel,
    onBack: NavigationAction,
    onRetry: NavigationAction,
    navigator: ActionHandler
) {
    // This stops collecting while the lifecycle is below STARTED. The State itself is passed down,
    // so state.value is read inside EmptyStateContent rather than here.
    val state = consoleSharedViewModel.systemStatusFlow.collectAsStateWithLifecycle()
    onBackPressHandler(null, ProvidedValueFactory(0))
    WindowInsetHandlingScaffold(
        topBar = { ControlButtonUpdate(onBack) },
        content = {
            EmptyStateContent(
                state,
                navigator,
                onRetry
            )
        },
    )
}


/**
 * List rows are built by ScreenCallbacks from eventList and navigator.
 */
@Composable
fun EventList(
    modifier: Modifier,
    eventList: List<String>,
    navigator: ActionHandler,
) {
    // The Box and the LazyColumn receive the same modifier. The list then adds its own padding and
    // card background on top of it.
    Box(
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = modifier
                .padding(ThemeTokens.dimensions().listPadding)
                .cardBackground(),
            content = ScreenCallbacks(eventList, navigator, modifier, 10),
        )
    }
}
