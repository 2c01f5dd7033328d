/*
 * Builds the home settings screen in two layers. HomeSettingScreen obtains the view model,
 * observes its events and turns its state into nullable click callbacks. HomeSettingContent lays
 * those callbacks out through ScreenScaffold, with TopBarContent in the top bar and
 * ScaffoldContent as the body. A callback passed as null hides its row, so state flags decide
 * which entries appear.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.equalizer.ui.StateUpdateHandler
import app.keys.observeFlow
import app.nav.graph.AppLocals
import app.setup.ui.NavigateCallback
import app.ui.scaffold.ScreenScaffold
import com.ui.unifi.play.viewmodel.home.HomeSettingViewModel

@Composable
internal fun HomeSettingScreen(
    viewModel: HomeSettingViewModel = hiltViewModel()
) {
    val navController = AppLocals.LocalNavController.current
    val delegate = remember {
        mutableStateOf<Any?>(null)
    }
    // remember keeps the same state holder and handler across recompositions instead of building
    // new ones each time.
    val updateHandler = remember {
        StateUpdateHandler(delegate, 11)
    }
    observeFlow(viewModel.events, null, updateHandler)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    HomeSettingContent(
        onAdminLockClick = NavigateCallback(navController, 3),
        onVolumeLimitsClick = NavigateCallback(navController, 4).takeIf { state.hasDeviceWithVolumeLimitFeature == true },
        onAlarmsClick = NavigateCallback(navController, 5),
        onQuietClick = NavigateCallback(navController, 6),
        onUpdatesClick = NavigateCallback(navController, 7).takeIf { state.showCheckForUpdatesEntry == true },
        onReportProblemClick = NavigateCallback(navController, 8),
        onComplianceClick = NavigateCallback(navController, 9).takeIf { state.hasOnlineDevices == true },
        onSpotifyClick = NavigateCallback(navController, 10),
        pairingAction = NavigateCallback(navController, 2),
    )
}

@Composable
internal fun HomeSettingContent(
    onAdminLockClick: (() -> Unit)?,
    onVolumeLimitsClick: (() -> Unit)?,
    onAlarmsClick: (() -> Unit)?,
    onQuietClick: (() -> Unit)?,
    onUpdatesClick: (() -> Unit)?,
    onReportProblemClick: (() -> Unit)?,
    onComplianceClick: (() -> Unit)?,
    onSpotifyClick: (() -> Unit)?,
    pairingAction: NavigateCallback,
) {
    val context = LocalContext.current
    val settingsAction = onSpotifyClick
    val navController = AppLocals.LocalNavController.current
    // Both slots build a fresh TopBarContent or ScaffoldContent on each composition and invoke it
    // at once. The arguments to ScaffoldContent are positional and must keep its constructor
    // order.
    ScreenScaffold(
        topBar = { TopBarContent(navController)() },
        content = { ScaffoldContent(
            pairingAction, settingsAction, onAdminLockClick, onVolumeLimitsClick, onAlarmsClick,
            onQuietClick, onUpdatesClick, onReportProblemClick, onComplianceClick, context,
        )() },
    )
}
