/*
 * Turns alarm-settings events from a flow into dialogs. HandleEvents reads the Android context and
 * the dialog controller during composition, then gives observeFlow a handler that casts each event
 * to AlarmSettingsEvent. A tooltip pops the back stack to "home" and then shows a one-button
 * dialog. A device-name event pops only for a ScheduledDevice. Both dialogs close through the same
 * remembered closeTooltipDialog reference.
 */
package app.alarm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.alarm.settings.AlarmSettingsEvent
import app.alarm.settings.ScheduledDevice
import app.alarm.settings.ShowDeviceNameDialog
import app.alarm.settings.ShowTooltip
import app.keys.observeFlow
import app.nav.graph.AppLocals
import com.ui.unifi.play.R
import kotlinx.coroutines.flow.Flow

@Composable
fun HandleEvents(eventFlow: Flow<Any>, navController: NavController) {
    val context = LocalContext.current
    val dialogs = AppLocals.LocalAlarmDialogController.current
    val onNavigateToAlarms = navController::goToAlarms
    // Keyed on the controller, so the bound reference stays the same object across recompositions
    // and is rebuilt only when the local controller changes.
    val onHideDialog = remember(dialogs) {
        dialogs::closeTooltipDialog
    }
    // An event of any other type makes the as? cast yield null, which matches neither branch and
    // falls to else.
    eventFlow.observeFlow(null) { event ->
        // The alarm settings messages (DialogEventHandler kind 4): the ringtone tooltip, and the
        // device-name dialog; a scheduled (not controllable) device first leads back to the list.
        when (val message = event as? AlarmSettingsEvent) {
            is ShowTooltip -> {
                onNavigateToAlarms()
                dialogs.showButtonDialog(
                    title = context.getString(R.string.what_is_default_ringtone),
                    subtitle = context.getString(R.string.default_ringtone_body),
                    primaryButtonText = context.getString(R.string.ok),
                    onPrimaryButtonClick = onHideDialog,
                    secondaryButtonText = null,
                )
            }
            is ShowDeviceNameDialog -> {
                if (message is ScheduledDevice) {
                    onNavigateToAlarms()
                }
                // The subtitle is part one, then the name, then part two, with no separator added;
                // for a name of Kitchen, any spacing around Kitchen must come from the two
                // strings.
                dialogs.showButtonDialog(
                    title = context.getString(R.string.default_device_name_title),
                    subtitle = context.getString(R.string.default_device_name_1) + message.deviceName +
                        context.getString(R.string.default_device_name_2),
                    primaryButtonText = context.getString(R.string.ok),
                    onPrimaryButtonClick = onHideDialog,
                    secondaryButtonText = null,
                )
            }
            else -> Unit
        }
    }
}

/** Back to the alarm list, the start of the alarm graph. */
fun NavController.goToAlarms() {
    // With inclusive false the "home" entry stays on top; if no such entry is on the back stack
    // nothing is popped, and the returned Boolean is dropped.
    popBackStack("home", false)
}
