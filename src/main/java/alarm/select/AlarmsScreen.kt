/*
 * Connects the alarms list UI to AlarmsViewModel and navigation. It collects the view model's
 * uiState in a lifecycle-aware way, builds the back, add and edit route callbacks, and hands them
 * to AlarmsList along with the state.
 */
package alarm.select

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nav.graph.AppLocals
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel

// Main composable for the alarms list route
@Composable
fun AlarmsScreen(viewModel: AlarmsViewModel) {
    val ac = AppLocals.LocalNavController.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Nav-level callbacks
    val onNavigateBack = { ac.navigateUp(); Unit }
    val onNavigateToEditor = { ac.navigate("add_alarm") }
    // The alarm id goes in as a query argument, so id "7" gives the route "edit_alarm?id=7".
    val onNavigateToPicker = { id: String -> ac.navigate("edit_alarm?id=$id") }
    val onShowAddAlarmDialog = { state: AlarmUiState -> viewModel.launchTask(AlarmModeUpdate(viewModel, state)); Unit }
    AlarmsList(
        uiState,
        onNavigateBack,
        onNavigateToEditor,
        onNavigateToPicker,
        onShowAddAlarmDialog
    )
}
