package app.nav.graph

import android.content.Context
import app.audio3.AudioSourceComposables
import app.player.ui.AlarmDialogController
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Utils
import com.ui.unifi.play.viewmodel.data.PermissionType

// Shows one of several informational dialogs, selected by the action number.
class PermissionDialogAction(
    val consoleViewModel: AlarmDialogController,
    val context: Context,
    val mainViewModel: Int
) : () -> Unit {
    override fun invoke() {
        // Despite the names, mainViewModel is the action number and consoleViewModel is the dialog
        // controller. Any number above 9 falls through to the scan documentation dialog.
        when (mainViewModel) {
            0 -> {
                consoleViewModel.showPermissionDialog(context, PermissionType.WIFI)
            }

            1 -> {
                // The tooltip's action is another PermissionDialogAction with number 2, so it
                // leads on to the audio source info.
                consoleViewModel.showTooltip(
                    titleResId = R.string.tiny_pulse_help_title,
                    messageResId = R.string.tiny_pulse_help_message,
                    imageResId = R.raw.tiny_color_control,
                    action = PermissionDialogAction(consoleViewModel, context, 2),
                )
            }

            2 -> {
                AudioSourceComposables.showSourceInfo(consoleViewModel, context)
            }

            // The informational dialogs below all pass no action, and close uses the given label.
            3 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.fsk_compatible),
                    message = context.getString(R.string.fsk_compatible_body),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }

            4 -> {
                // Unlike the other dialogs here, this close label comes from dialog_button_ok
                // instead of button_ok.
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.blocked_networks_title),
                    message = context.getString(R.string.blocked_networks_message),
                    closeActionLabel = context.getString(R.string.dialog_button_ok),
                    action = null,
                )
            }

            5 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_button_title),
                    message = context.getString(R.string.scan_button_message),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }

            6 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.guest_network_disclaimer_title),
                    message = context.getString(R.string.guest_network_disclaimer_message),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }

            7 -> {
                // The current dialog is cleared before leaving for the system app settings page,
                // so it is not still shown on return.
                consoleViewModel.setDialogState(null)
                Utils.openAppSettingsPage(context)
            }

            8 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.compatibility_disclaimer_title),
                    message = context.getString(R.string.compatibility_disclaimer_message),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }

            // Shows the same dialog as number 5.
            9 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_button_title),
                    message = context.getString(R.string.scan_button_message),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }

            else -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_documentation_dialog_title),
                    message = context.getString(R.string.scan_documentation_dialog_message),
                    closeActionLabel = context.getString(R.string.button_ok),
                    action = null,
                )
            }
        }
    }
}
