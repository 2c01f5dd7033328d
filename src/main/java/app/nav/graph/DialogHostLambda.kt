/*
 * Builds one of two dialogs when invoked, chosen by the mode that the constructor sets. Each
 * constructor stores its own dependencies in the untyped source and target fields, and invoke
 * casts them back by mode, so mode and the stored types must stay paired. In mode 0, OK goes
 * through DispatchLambda code 2 to ActionCallbackLambda code 8. In mode 1, the message is built
 * from the device state and the update button goes to ActionCallbackLambda code 25.
 */
package app.nav.graph

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialog
import app.player.ui.AlarmDialogController
import app.quiet.jobs.DispatchLambda
import app.ui.screens.ActionCallbackLambda
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

// Mode 0 asks to confirm the current Wi-Fi network, mode 1 offers a firmware update for the device.
class DialogHostLambda : () -> Unit {
    /**
     * Holds 0 or 1. Only the constructors set it, and invoke uses it to decide how source and
     * target are cast.
     */
    val mode: Int
    val dialogHostState: AlarmDialogController
    val context: Context
    /**
     * Holds a NetworkManager in mode 0 and a State<DeviceDetailUiState> in mode 1.
     */
    val source: Any
    /**
     * Holds a NavHostController in mode 0 and a DeviceDetailViewModel in mode 1.
     */
    val target: Any

    constructor(
        dialogHostState: AlarmDialogController,
        context: Context,
        networkManager: NetworkManager,
        navController: NavHostController
    ) {
        mode = 0
        this.dialogHostState = dialogHostState
        this.context = context
        source = networkManager
        target = navController
    }

    constructor(
        context: Context,
        dialogHostState: AlarmDialogController,
        state: State<DeviceDetailUiState>,
        viewModel: DeviceDetailViewModel
    ) {
        mode = 1
        this.context = context
        this.dialogHostState = dialogHostState
        source = state
        target = viewModel
    }

    override fun invoke() {
        // Any mode other than 0 takes the firmware branch. Only the two constructors set mode, so
        // in practice that branch is mode 1.
        when (mode) {
            0 -> {
                val networkManager = source as NetworkManager
                val navController = target as NavHostController
                // currentSsid is read when invoke runs, not at construction, so the message shows
                // the network that is current when the dialog opens.
                val labelFormat = context.getString(R.string.setup_label, networkManager.currentSsid)
                val label = context.getString(R.string.dialog_button_cancel)
                val nextAction = ActionCallbackLambda(
                    8,
                    dialogHostState,
                    navController,
                )

                // closeAction is a bound reference to closeTooltipDialog on the same controller
                // that receives this dialog.
                dialogHostState.setDialogState(
                    AlarmDialog(
                        message = labelFormat.toString(),
                        cancelButtonText = label,
                        okAction = DispatchLambda(2, nextAction, dialogHostState),
                        closeAction = dialogHostState::closeTooltipDialog,
                    ),
                )
            }

            else -> {
                // The cast cannot be checked because of type erasure. Only the mode 1 constructor
                // stores a State here.
                @Suppress("UNCHECKED_CAST")
                val state = source as State<DeviceDetailUiState>
                // If the device or its name is null, the literal "PowerAmp" is used in both the
                // title and the message.
                val name = state.value.device?.name ?: "PowerAmp"
                val newFirmwareVersion = state.value.device?.info?.newFirmwareVersion
                // With a name "Kitchen" and version "2.1", the two-argument message string is
                // used. If device, info or newFirmwareVersion is null, the generic one-argument
                // string is used instead.
                val message = newFirmwareVersion?.let {
                    context.getString(R.string.update_firmware_message, name, it)
                } ?: run {
                    context.getString(R.string.update_firmware_message_generic, name)
                }

                // Only the update button gets an action, ActionCallbackLambda code 25 on the view
                // model. The later button text is passed with no action of its own here.
                dialogHostState.showConfirmationDialog(
                    context.getString(R.string.update_firmware_title, name),
                    message,
                    `UiButtonPrimary$Type`.DEFAULT,
                    context.getString(R.string.update_firmware_button),
                    ActionCallbackLambda(25, dialogHostState, target as DeviceDetailViewModel),
                    context.getString(R.string.dialog_button_later),
                )
            }
        }
    }
}
