package app.consent.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import landing.SpaceNameSaver
import landing.SpaceNameUiState
import app.nav.graph.AppLocals.LocalNavController
import app.nav.graph.ConsoleCallbacks
import app.nav.graph.NavigationAction
import app.progress.NavigateBackAction
import app.ui.back.onBackPressHandler
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

@Composable
fun showLanding(consoleSharedViewModel: ConsoleSharedViewModel, viewModel: LandingNameSpaceViewModel, isInSplitMode: Boolean, onActionNavigation: NavigationAction, callBacks: ConsoleCallbacks) {

    // The decompiled screen stopped playback here (consoleSharedViewModel.stopAllPlayback,
    // viewModel.stopCabPlayback) and re-read the space names (fetchDeviceSpaceNames); none of the
    // three exists in the tree, and the view model's init already collects the space names.

    // Collection pauses while the lifecycle is below STARTED, so the UI keeps the last value until
    // the screen resumes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    showLandingContent(
        state = uiState.value,
        isInSplitMode = isInSplitMode,
        onEvent = viewModel::updateSpaceName,
        onActionNavigation = onActionNavigation,
        // A valid name is saved, then the saved space becomes the current one and home opens.
        onTapNavigation = {
            viewModel.viewModelScope.launch {
                SpaceNameSaver(viewModel).save()
                val saved = viewModel.uiState.value
                callBacks(saved.consoleId, saved.spaceName)
            }
        },
    )
}


@Composable
fun showLandingContent(
    state: SpaceNameUiState,
    isInSplitMode: Boolean,
    onEvent: (String) -> Unit,
    onActionNavigation: NavigationAction,
    onTapNavigation: () -> Unit,
) {

    val navController = LocalNavController.current
    // Back press goes through NavigateBackAction, which is given the split-mode flag and the
    // current nav controller.
    onBackPressHandler(null, onBack = NavigateBackAction(isInSplitMode, navController))

    WindowInsetHandlingScaffold(
        // From the choose-space screen the toolbar goes back to it, otherwise it leaves for home.
        topBar = {
            UiToolbar(
                navigation = BackAction.Instance,
                onNavigationClicked = { if (isInSplitMode) navController.navigateUp() else onActionNavigation() },
            )
        },
        content = { Column { ConsoleScaffoldContent(onEvent, state, onTapNavigation) } }
    )
}
