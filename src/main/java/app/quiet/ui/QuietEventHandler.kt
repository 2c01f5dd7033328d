/*
 * Turns events from a flow into navigation and dialogs for the quiet hours screen. ObserveEvents
 * reads the context and the dialog controller from composition locals, then passes each event
 * through one when-block. Success and failure events pop back to the "home" destination through
 * goToQuiets. The two dialog events each show a one-button dialog whose button closes it. Events
 * of any other type are ignored.
 */
package app.quiet.ui

import alarm.select.AlarmFailure
import alarm.select.AlarmSuccess
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.alarm.settings.ScheduledDevice
import app.alarm.settings.ShowDeviceNameDialog
import app.alarm.settings.ShowPersonalSettingsTooltip
import app.keys.observeFlow
import app.nav.graph.AppLocals
import com.ui.unifi.play.R
import kotlinx.coroutines.flow.Flow

object QuietEventHandler {
    /**
     * Collects the given event flow and handles its events for the quiet hours screen.
     */
    @Composable
    fun ObserveEvents(eventFlow: Flow<Any>, navController: NavController
    ) {
        val context = LocalContext.current
        val tooltipController = AppLocals.LocalAlarmDialogController.current
        // Keyed on the controller, remember keeps one bound reference across recompositions, so
        // both dialogs get the same close callback; it is rebuilt only when the controller
        // instance changes.
        val closeTooltip = remember(tooltipController) {
            tooltipController::closeTooltipDialog
        }
        eventFlow.observeFlow(null) { event ->
            when (event) {
                // The quiet hours were saved, deleted or left: back to the list.
                AlarmSuccess, AlarmFailure -> goToQuiets(navController)
                is ShowPersonalSettingsTooltip -> {
                    // Navigation runs first, and only then is the dialog raised through the shared
                    // controller.
                    goToQuiets(navController)
                    tooltipController.showButtonDialog(
                        title = context.getString(R.string.personal_setting_snack_title),
                        subtitle = context.getString(R.string.personal_setting_snack_body),
                        primaryButtonText = context.getString(R.string.ok),
                        onPrimaryButtonClick = closeTooltip,
                        secondaryButtonText = null,
                    )
                }
                is ShowDeviceNameDialog -> {
                    // Only device-name events that are also ScheduledDevice leave the current
                    // destination; any other ShowDeviceNameDialog keeps it and just shows the
                    // dialog.
                    if (event is ScheduledDevice) {
                        goToQuiets(navController)
                    }
                    // The subtitle joins two string resources around the device name, in the order
                    // first part, name, second part.
                    tooltipController.showButtonDialog(
                        title = context.getString(R.string.default_device_name_title),
                        subtitle = context.getString(R.string.default_device_name_1) + event.deviceName +
                            context.getString(R.string.default_device_name_2),
                        primaryButtonText = context.getString(R.string.ok),
                        onPrimaryButtonClick = closeTooltip,
                        secondaryButtonText = null,
                    )
                }
                else -> Unit
            }
        }
    }
}

/** Back to the quiet-hours list, the start of the quiet graph. */
fun goToQuiets(navController: NavController) {
    // With inclusive set to false, every entry above "home" is popped and "home" itself stays; if
    // "home" is not on the back stack, nothing is popped.
    navController.popBackStack("home", false)
}
