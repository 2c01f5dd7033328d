/*
 * Shows the alarm sound picker with the same layout as the repeat picker, except that leaving the
 * screen gives the last collected AlarmSoundsUiState to onBack. SoundList builds the scaffold from
 * SoundTopBarContent and SoundScaffoldContent, and each item action goes to updateSound.
 */
package alarm.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.back.onBackPressHandler

@Composable
fun AlarmSelectSoundScreen(
    viewModel: AlarmSelectSoundViewModel,
    onBack: (AlarmSoundsUiState) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Leaving the screen hands the current state back to the caller.
    onBackPressHandler(null) {
        onBack(uiState)
    }

    SoundList(
        uiState = uiState,
        onBack = { onBack(uiState) },
        onItemAction = viewModel::updateSound
    )
}

@Composable
fun SoundList(
    uiState: AlarmSoundsUiState,
    onBack: () -> Unit,
    onItemAction: (AlarmSoundUiState) -> Unit
) {
    WindowInsetHandlingScaffold(
        topBar = {
            SoundTopBarContent(onBack = onBack)()
        },
        content = {
            SoundScaffoldContent(uiState = uiState, onItemAction = onItemAction)()
        }
    )
}
