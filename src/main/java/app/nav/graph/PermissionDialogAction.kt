/*
 * Shows a dialog chosen by the mainViewModel number on the AlarmDialogController held in
 * consoleViewModel. Number 7 instead clears the dialog and opens the app settings page. The
 * primary buttons of tooltips 1 and 2 each build a new PermissionDialogAction for the other
 * number, so the two tooltips can alternate without end. Number 0 shows the Wi-Fi permission
 * dialog, and the remaining numbers show one-button icon dialogs.
 */
package app.nav.graph

import android.content.Context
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
        // Any number outside 0 to 9 falls through to the scan documentation dialog.
        when (mainViewModel) {
            0 -> {
                consoleViewModel.showPermissionDialog(context, PermissionType.WIFI)
            }

            1 -> {
                // The button action is a new instance for number 2, created when this tooltip is
                // shown but run only on click.
                consoleViewModel.showTooltip(
                    titleRes = R.string.tiny_pulse_help_title,
                    subtitleRes = R.string.tiny_pulse_help_message,
                    animationRes = R.raw.tiny_color_control,
                    onPrimaryButtonClick = PermissionDialogAction(consoleViewModel, context, 2),
                )
            }

            2 -> {
                // AudioSourceComposables.showSourceInfo: the audio source tooltip, whose action
                // leads back to number 1.
                consoleViewModel.showTooltip(
                    2131886375, 2131886374, R.raw.anim_hdmi_tooltip, context.getString(2131886959),
                    PermissionDialogAction(consoleViewModel, context, 1)
                )
            }

            3 -> {
                // Icon dialogs take a title, a body and one button label, all read from resources
                // each time the action runs.
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.fsk_compatible),
                    subtitle = context.getString(R.string.fsk_compatible_body),
                    text = context.getString(R.string.button_ok),
                )
            }

            4 -> {
                // This dialog takes its button label from dialog_button_ok, unlike the other icon
                // dialogs, which use button_ok.
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.blocked_networks_title),
                    subtitle = context.getString(R.string.blocked_networks_message),
                    text = context.getString(R.string.dialog_button_ok),
                )
            }

            5 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_button_title),
                    subtitle = context.getString(R.string.scan_button_message),
                    text = context.getString(R.string.button_ok),
                )
            }

            6 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.guest_network_disclaimer_title),
                    subtitle = context.getString(R.string.guest_network_disclaimer_message),
                    text = context.getString(R.string.button_ok),
                )
            }

            7 -> {
                // The current dialog is cleared first so that it is no longer shown when the user
                // comes back from the settings page.
                consoleViewModel.setDialogState(null)
                Utils.openAppSettingsPage(context)
            }

            8 -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.compatibility_disclaimer_title),
                    subtitle = context.getString(R.string.compatibility_disclaimer_message),
                    text = context.getString(R.string.button_ok),
                )
            }

            9 -> {
                // Uses the same strings as number 5.
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_button_title),
                    subtitle = context.getString(R.string.scan_button_message),
                    text = context.getString(R.string.button_ok),
                )
            }

            else -> {
                consoleViewModel.showIconDialog(
                    title = context.getString(R.string.scan_documentation_dialog_title),
                    subtitle = context.getString(R.string.scan_documentation_dialog_message),
                    text = context.getString(R.string.button_ok),
                )
            }
        }
    }
}
