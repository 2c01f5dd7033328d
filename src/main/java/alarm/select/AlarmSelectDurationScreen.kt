/*
 * Shows the alarm duration picker. The screen collects the view model's uiState and installs a
 * back handler. It passes the state and a selection callback to SelectDurationContent, which puts
 * a TopAppBarContent toolbar and a WindowInsetScaffold body into WindowInsetHandlingScaffold.
 * Tapping a row calls selectDuration with that row's state.
 */
package alarm.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.back.onBackPressHandler
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel

@Composable
fun AlarmSelectDurationScreen(viewModel: AlarmSelectDurationViewModel, navigateUp: () -> Unit) {
    val flowExt = viewModel.uiState.collectAsStateWithLifecycle()
    // The BackHandler and the toolbar each remember their own back callback; both call navigateUp.
    val onBackPressed = remember(navigateUp) { { navigateUp() } }
    onBackPressHandler(null, onBackPressed)
    val value = flowExt.value
    val onBack = remember(navigateUp) { { navigateUp() } }
    // The selection lambda is not remembered, so each recomposition builds a new one.
    // ColumnContent's per-row remember then rebuilds its click handlers too.
    SelectDurationContent(value, onBack) { duration -> viewModel.selectDuration(duration) }
}

@Composable
fun SelectDurationContent(uiState: AlarmDurationsUiState, onBack: () -> Unit, a_: (AlarmDurationUiState) -> Unit) {
    WindowInsetHandlingScaffold(
        topBar = { TopAppBarContent(onBack)() },
        content = { WindowInsetScaffold(uiState, a_)() },
    )
}
