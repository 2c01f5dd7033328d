package app.alarm.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.connect.ui.ClickAction
import app.ui.back.onBackPressHandler
import app.ui.screens.AppScaffold
import app.ui.screens.CallbackLambda
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel

/**
 * Device list screen with a top bar and a clipped, themed list of [DeviceRow]s.
 */
@Composable
fun RoutineSettingScreen(
    uiState: DevicesUiState,
    onBackAction: () -> kotlin.Unit,
    callback: CallbackLambda,
) {
    // Both slots are wrapped with fixed keys, so their lambdas keep a stable identity across
    // recompositions.
    AppScaffold(
        topBar = composableLambda(
            currentComposer, -122911968, true, AppBarContent(onBackAction),
        ),
        content = composableLambda(
            currentComposer, -398089363, true, ScaffoldContentLambda(uiState, callback),
        ),
    )
}

/**
 * Wires [SelectDeviceViewModel] into [RoutineSettingScreen].
 */
@Composable
fun DeviceScreen(
    viewModel: SelectDeviceViewModel,
    onBack: ClickAction,
) {
    val observedUiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The State object is used as a key rather than its value. The action keeps the same instance
    // while the state changes and can read the current value when it is invoked.
    val backAction = remember(onBack, observedUiState) {
        StateCallbackAction(onBack, observedUiState, 0)
    }
    // System back is routed through the same kind of state-aware action as the top bar. The last
    // argument is 0 here and 1 below.
    onBackPressHandler(null, backAction)

    // Reading value here makes this function recompose whenever the view model emits a new state.
    val uiState = observedUiState.value
    val onBackAction = remember(onBack, observedUiState) {
        StateCallbackAction(onBack, observedUiState, 1)
    }
    RoutineSettingScreen(
        uiState = uiState,
        onBackAction = onBackAction,
        callback = CallbackLambda(viewModel, 3),
    )
}
