package app.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.device.ui.DeviceTapHandler
import landing.SpaceNameUiState
import app.nav.graph.ConsoleCallbacks
import app.nav.graph.LocalNavController
import app.nav.graph.NavigationAction
import app.progress.NavigateBackAction
import app.ui.back.onBackPressHandler
import app.ui.screens.LambdaDispatcher2
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel

@Composable
fun showLanding(consoleSharedViewModel: ConsoleSharedViewModel, viewModel: LandingNameSpaceViewModel, isInSplitMode: Boolean, onActionNavigation: NavigationAction, callBacks: ConsoleCallbacks) {

    // Re-keyed whenever the lifecycle owner changes
    DisposableEffect(LocalLifecycleOwner.current) {
        consoleSharedViewModel.stopAllPlayback("both")
        viewModel.stopCabPlayback()
        viewModel.fetchDeviceSpaceNames()
        onDispose {
            consoleSharedViewModel.stopAllPlayback("both")
            viewModel.stopCabPlayback()
        }
    }

    // Collection pauses while the lifecycle is below STARTED, so the UI keeps the last value until
    // the screen resumes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    showLandingContent(
        state = uiState.value,
        isInSplitMode = isInSplitMode,
        onEvent = LambdaDispatcher2(viewModel, 11),
        onActionNavigation = onActionNavigation,
        onTapNavigation = DeviceTapHandler(viewModel, callBacks, uiState, 9),
    )
}


@Composable
fun showLandingContent(
    state: SpaceNameUiState,
    isInSplitMode: Boolean,
    onEvent: LambdaDispatcher2,
    onActionNavigation: NavigationAction,
    onTapNavigation: DeviceTapHandler,
) {

    val navController = LocalNavController.current
    // Back press goes through NavigateBackAction, which is given the split-mode flag and the
    // current nav controller.
    onBackPressHandler(null, onBack = NavigateBackAction(isInSplitMode, navController))

    WindowInsetHandlingScaffold(
        primaryAction = SheetEvent(sheetState = isInSplitMode, onNavigateBack = onActionNavigation, navController = navController),
        content = Device2(state = state, onEvent = onEvent, onTapNavigation = onTapNavigation)
    )
}
