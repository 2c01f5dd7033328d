/*
 * Shows the alarm settings screen and reacts to its events. AlarmScreen collects the view model's
 * shared state, wraps view model actions as callbacks, and hands the latest state and those
 * callbacks to rememberTitle2. rememberTitle2 builds a scaffold with a save top bar and an
 * AlarmContent body, and gives a nameless alarm a default name once. TooltipDialog runs alongside
 * and turns each event from the view model's event flow into a dialog, a call to navigator or a
 * log line.
 */
package alarm.select

import alarm.actions.AlarmActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.keys.observeFlow
import app.nav.graph.AppLocals
import app.ui.scaffold.ScreenScaffold
import app.ui.screens.SaveTopBar
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.flow.Flow
import logging.AppLogger

@Composable
fun AlarmScreen(viewModel: AlarmViewModel, title: String, shouldShowMenuItemDelete: Boolean, navigator: () -> Unit, onNameChange: (String) -> Unit, onDaysChange: (String) -> Unit, onSoundChange: (String) -> Unit, onTimeChange: (List<*>) -> Unit, onDurationChange: (Int) -> Unit) {
    // With its defaults, collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, and each new value recomposes this screen.
    val flowExt = viewModel.sharedState.collectAsStateWithLifecycle()
    // Keyed on the lifecycle owner, so the effect is disposed and started again when that owner
    // changes; leaving the screen stops a running test alarm (RouteLambda kind 26).
    DisposableEffect(LocalLifecycleOwner.current) {
        // This reads sharedState.value directly rather than flowExt, so it checks the state at
        // dispose time and not the last composed value.
        onDispose { if (viewModel.sharedState.value.isTestingAlarm) viewModel.toggleTestAlarm() }
    }
    val m1 = flowExt.value
    val saveAlarm = { viewModel.saveAlarm() }
    val setAlarmName = { name: String -> viewModel.setAlarmName(name) }
    val setAlarmTime = { hour: Int, minute: Int -> viewModel.setAlarmTime(hour, minute) }
    // The trailing Unit makes the lambda's type (Int, Boolean) -> Unit, whatever setAlarmVolume
    // returns.
    val setAlarmVolume = { volume: Int, finished: Boolean -> viewModel.setAlarmVolume(volume, finished); Unit }
    val toggleTestAlarm = { viewModel.toggleTestAlarm() }
    // Testing is only offered once a device is assigned to the alarm
    val testAlarm = if (flowExt.value.alarm.device != null) toggleTestAlarm else null
    val onDeleteAlarm = { viewModel.onDeleteAlarm() }
    // With shouldShowMenuItemDelete false, the delete callback is null. Inside, the test toggle
    // fills AlarmContent's onBack slot and delete fills its onConfirm slot.
    rememberTitle2(m1, title, navigator, saveAlarm, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange, setAlarmName, setAlarmVolume, setAlarmTime, testAlarm, if (shouldShowMenuItemDelete) onDeleteAlarm else null)
    // This is a different call from onDeleteAlarm. It runs only from the primary button of the
    // AlarmSaved dialog in TooltipDialog.
    val deleteAlarm = { viewModel.deleteAlarm() }
    TooltipDialog(viewModel.uiEventsFlow, navigator, deleteAlarm)
}

@Composable
fun rememberTitle2(uiState: AlarmSettingUiState, title: String, navigator: () -> Unit, onSave: () -> Unit, onNameChange: (String) -> Unit, onDaysChange: (String) -> Unit, onSoundChange: (String) -> Unit, onTimeChange: (List<*>) -> Unit, onDurationChange: (Int) -> Unit, onAlarmNameChange: (String) -> Unit, onSetVolume: (Int, Boolean) -> Unit, onSetTime: (Int, Int) -> Unit, onToggleTestAlarm: (() -> Unit)?, onDeleteAlarm: (() -> Unit)?) {
    // This is the default alarm name, read from the string resource with this id.
    val defaultName = stringResource(2131886148)
    // Keyed on Unit, the effect starts once per entry into the composition and keeps the uiState,
    // setter and default name it captured then: a nameless alarm gets the default name.
    LaunchedEffect(Unit) {
        // This runs only once, so a name cleared later in the same composition is not filled in
        // again.
        if (uiState.alarm.name.isEmpty()) onAlarmNameChange(defaultName)
    }
    // The scaffold gets two slot lambdas: the save top bar and the content. A new AlarmContent is
    // built each time the content recomposes.
    ScreenScaffold(
        { SaveTopBar(title, navigator, onSave) },
        { AlarmContent(uiState, onToggleTestAlarm, onDeleteAlarm, onSetTime, onSetVolume, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange)() },
    )
}

@Composable
fun TooltipDialog(uiEventsFlow: Flow<Any>, navigator: () -> Unit, a_: () -> Unit) {
    val context = LocalContext.current
    val playerControlsController = AppLocals.LocalAlarmDialogController.current
    // Keyed on the controller, the bound reference is made again only when a different controller
    // is provided.
    val onCloseTooltip = remember(playerControlsController) { playerControlsController::closeTooltipDialog }
    // Each event goes through the when below, and events not listed fall to else and are ignored.
    uiEventsFlow.observeFlow(null) { event ->
        when (event) {
            // Deleting asks first; the primary button closes the dialog and deletes.
            AlarmSaved -> playerControlsController.showButtonDialog(
                title = context.getString(R.string.alarm_delete_title),
                subtitle = context.getString(R.string.alarm_delete_description),
                primaryButtonType = com.ui.core.ui.component.button.`UiButtonPrimary$Type`.ALERT,
                primaryButtonText = context.getString(R.string.intercom_call_dialog_success_start),
                onPrimaryButtonClick = { onCloseTooltip(); a_() },
                secondaryButtonText = context.getString(R.string.cancel),
            )
            is AlarmSuccess, is AlarmFailure -> navigator()
            // A nameless alarm is not saved: an acknowledgement with a single button closes it.
            AlarmDeleted -> playerControlsController.showButtonDialog(
                title = context.getString(R.string.alarm_add_ok_title),
                subtitle = context.getString(R.string.alarm_add_ok_content),
                primaryButtonText = context.getString(R.string.ok),
                onPrimaryButtonClick = onCloseTooltip,
                secondaryButtonText = null,
            )
            // These three invalid-id cases only log. The user sees no dialog and the screen does
            // not navigate.
            AlarmTestInvalidDevice -> AppLogger.error("Failed to test alarm (invalid alarm device id)")
            AlarmDeleteInvalidId -> AppLogger.error("Failed to delete alarm (invalid alarm id)")
            AlarmDeleteInvalidDevice -> AppLogger.error("Failed to delete alarm (invalid alarm device id)")
            else -> Unit
        }
    }
}
