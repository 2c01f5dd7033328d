package app.consent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nav.graph.NavigationAction
import app.console.screen.SpaceNameItem.SpaceNameRow
import app.ui.back.onBackPressHandler
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.divider.UiDividerHorizontal

/**
 * 主控台畫面：頂部工具列與列表內容。
 */
@Composable
fun ConsoleContent(
    consoleSharedViewModel: ConsoleSharedViewModel,
    onBack: NavigationAction,
    onRetry: NavigationAction,
    navigator: (String, String) -> Unit
) {
    // This stops collecting while the lifecycle is below STARTED. The State itself is passed down,
    // so state.value is read inside EmptyStateContent rather than here. The list is the saved
    // spaces (the decompiled systemStatusFlow; its rows are SpaceNameData).
    val spaces = remember(consoleSharedViewModel) { consoleSharedViewModel.consoleRepository.getAllSpaceNameFlow() }
    val state = spaces.collectAsStateWithLifecycle(null)
    // A system back press does nothing here.
    onBackPressHandler(null) { }
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onBack) },
        content = {
            Column {
                EmptyStateContent(
                    state,
                    navigator,
                    onRetry
                )
            }
        },
    )
}


/**
 * List rows are built by ScreenCallbacks from eventList and navigator.
 */
@Composable
fun EventList(
    modifier: Modifier,
    eventList: List<SpaceNameData>,
    navigator: (String, String) -> Unit,
) {
    // The Box and the LazyColumn receive the same modifier. The list then adds its own padding and
    // card background on top of it.
    Box(
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = modifier
                .padding(UiTheme.spacing.contentPadding)
                .background(UiTheme.colors.surfaces.layers.card, RoundedCornerShape(UiTheme.spacing.cornerRadius)),
        ) {
            // Keyed by space id; a row picks its space, and a divider inset 72dp follows each row.
            items(eventList.size, key = { eventList[it].id }) { index ->
                val space = eventList[index]
                SpaceNameRow(Modifier, space) { navigator(space.id, space.spaceName) }
                UiDividerHorizontal(Modifier.padding(start = 72.dp))
            }
        }
    }
}
