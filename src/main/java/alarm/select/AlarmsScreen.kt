package alarm.select

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nav.graph.AppLocals
import app.nav.graph.NavEventHandler
import app.setup.ui.NavigateCallback
import app.ui.screens.LambdaDispatcher2
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel

// Main composable for the alarms list route
@Composable
fun AlarmsScreen(viewModel: AlarmsViewModel) {
    val ac = AppLocals.LocalNavController.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state recomposes the screen.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Nav-level callbacks
    val onNavigateBack = NavigateCallback(ac, 14)
    val onNavigateToEditor = NavigateCallback(ac, 15)
    val onNavigateToPicker = NavEventHandler(ac, 10)
    // Unlike the other callbacks, this one is bound to the view model, not the nav controller.
    val onShowAddAlarmDialog = LambdaDispatcher2(viewModel, 29)
    AlarmsList(
        uiState,
        onNavigateBack,
        onNavigateToEditor,
        onNavigateToPicker,
        onShowAddAlarmDialog
    )
}
