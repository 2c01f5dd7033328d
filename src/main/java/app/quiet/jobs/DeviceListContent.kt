/*
 * Lays out the device list screen as a full-size scrolling column with three cards: a source
 * section, a settings card, and a closing toolbar. A slider state is built from the four integer
 * states and the view model. That state feeds the settings card and also decides whether the
 * column may scroll, so moving a handle does not scroll the page. Selection, seek and dismiss
 * actions come in as dispatchers and are wrapped into no-argument callbacks before the cards
 * receive them.
 */
package app.quiet.jobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.alarm.settings.ActionDispatcher
import app.device.flow.UiSectionContent
import app.equalizer.ui.ToolbarLambda
import app.nav.graph.AppLocals
import app.nav.graph.PermissionDialogAction
import app.quiet.ui.QuietSettingsCard
import app.quiet.ui.rememberSpinnerState
import app.ui.screens.LambdaDispatcher2
import com.ui.core.ui.theme.UiTheme
import lists.toImmutableList
import ui.component.list.UiContentCard

@Composable
fun DeviceListContent(
    padding: PaddingValues,
    spacingState: MutableIntState,
    columnCountState: MutableIntState,
    rowCountState: MutableIntState,
    selectedIndexState: MutableIntState,
    viewModel: QuietStateUpdater,
    uiState: QuietUiState,
    triggerSeekOn: ActionDispatcher,
    onSourceSelected: ActionDispatcher,
    onTargetSelected: ActionDispatcher,
    onDismiss: () -> Unit,
) {
    // Reading each intValue here subscribes this composable to those states, so a change to
    // spacing, column count, row count or selected index recomposes it and passes fresh values
    // along.
    val sliderState = rememberSpinnerState(
        spacingState.intValue,
        columnCountState.intValue,
        rowCountState.intValue,
        selectedIndexState.intValue,
        viewModel = viewModel,
    )

    // Scrolling is blocked while a slider handle is selected or dragged.
    val isVerticalScrollEnabled =
        !(sliderState.startSelected.value || sliderState.endSelected.value || sliderState.isDragging.value)

    // Modifier order matters: the background is drawn under both paddings, and verticalScroll
    // comes after them, so the scaffold padding and the 16/8 dp margin stay fixed while only the
    // content inside scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(UiTheme.colors.palette().base.background)
            .padding(padding)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(
                state = rememberScrollState(),
                enabled = isVerticalScrollEnabled,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The context and dialog host are read inside the column's content and used only to build
        // the permission-dialog action below.
        val context = LocalContext.current
        val dialogHostState = AppLocals.LocalDialogHostState.current

        UiContentCard(
            content = UiSectionContent(6, uiState, onSourceSelected),
        )

        // The settings card gets the device list as an immutable copy instead of the state's own
        // list.
        val groupedTiles = uiState.devices.toImmutableList()

        // Keyed on triggerSeekOn, so the same wrapper is reused across recompositions until a
        // different dispatcher arrives, keeping the group-toggle argument stable.
        val groupedOnClick = remember(triggerSeekOn) {
            LambdaDispatcher2(triggerSeekOn, 6)
        }
        // Built anew on each recomposition; when called, kind 0 reads selectedId from the uiState
        // captured here and sends it to onTargetSelected.
        val toggleTile = DispatchLambda(0, onTargetSelected, uiState)
        val handlePermissionRequest = PermissionDialogAction(dialogHostState, context, 6)

        // The selected id from uiState is what drives the volume bar, while the slider state built
        // above drives the sliders.
        QuietSettingsCard(
            sliderState = sliderState,
            groupedTiles = groupedTiles,
            volumeBarState = uiState.selectedId,
            toggleGroup = groupedOnClick,
            toggleTile = toggleTile,
            showPermissionDialog = handlePermissionRequest,
        )

        // The toolbar wrapper gets onDismiss with the same number 6 that is passed to the source
        // section and group-toggle wrappers.
        UiContentCard(content = ToolbarLambda(onDismiss, 6))
    }
}
