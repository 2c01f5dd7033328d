/*
 * Connects the device-selection view model to a scaffolded list screen. State flows from the view
 * model into RoutineSettingScreen, and a tap writes the chosen id back and then refreshes.
 */
package app.alarm.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.back.onBackPressHandler
import app.ui.screens.AppScaffold
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel

/**
 * Device list screen with a top bar and a clipped, themed list of [DeviceRow]s.
 */
@Composable
fun RoutineSettingScreen(
    uiState: DevicesUiState,
    onBackAction: () -> kotlin.Unit,
    callback: (String) -> Unit,
) {
    // A new ScaffoldContentLambda is built on each composition and invoked with the scaffold's
    // column scope.
    AppScaffold(
        topBar = { AppBarContent(onNavigateBack = onBackAction) },
        content = { ScaffoldContentLambda(uiState, callback)(this) },
    )
}

/**
 * Wires [SelectDeviceViewModel] into [RoutineSettingScreen].
 */
@Composable
fun DeviceScreen(
    viewModel: SelectDeviceViewModel,
    onBack: (String) -> Unit,
) {
    val observedUiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Back actions are remembered per onBack and state holder, so the system back handler and the
    // top-bar arrow both keep stable instances. The two differ only by their third argument.
    val backAction = remember(onBack, observedUiState) {
        StateCallbackAction(onBack, observedUiState, 0)
    }
    onBackPressHandler(null, backAction)

    // Reading value here makes this composable recompose on each new state.
    val uiState = observedUiState.value
    val onBackAction = remember(onBack, observedUiState) {
        StateCallbackAction(onBack, observedUiState, 1)
    }
    RoutineSettingScreen(
        uiState = uiState,
        onBackAction = onBackAction,
        callback = { viewModel.selectedDeviceId = it; viewModel.refreshState() },
    )
}
