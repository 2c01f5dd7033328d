/*
 * Shows the alarm repeat-day picker. AlarmSelectRepeatScreen collects the view model state and
 * sets up back handling, and RepeatList puts a scaffold around it, with a top bar and body that
 * are new RepeatTopBarContent and RepeatScaffoldContent objects invoked right away.
 */
package alarm.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.back.onBackPressHandler

@Composable
fun AlarmSelectRepeatScreen(
    viewModel: AlarmSelectRepeatViewModel,
    onBack: () -> Unit
) {
    // The state is collected with lifecycle awareness, so the screen recomposes whenever uiState
    // emits while the screen is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    onBackPressHandler(null) {
        onBack()
    }

    // A tapped row passes its item and the requested selection straight to updateRepeatDays, and
    // the list redraws only when new state arrives.
    RepeatList(
        repeatList = uiState.repeats,
        onBack = { onBack() },
        onItemClick = viewModel::updateRepeatDays
    )
}

@Composable
fun RepeatList(
    repeatList: List<AlarmRepeatUiState>,
    onBack: () -> Unit,
    onItemClick: (AlarmRepeatUiState, Boolean) -> Unit
) {
    WindowInsetHandlingScaffold(
        topBar = {
            RepeatTopBarContent(onBack = onBack)()
        },
        content = {
            RepeatScaffoldContent(repeatList = repeatList, onItemClick = onItemClick)()
        }
    )
}
