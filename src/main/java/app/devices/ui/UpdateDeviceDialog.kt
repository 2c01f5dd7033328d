/*
 * Holds the two ways the firmware-update flow answers the user: a confirm dialog and a no-updates
 * snackbar. The dialog keeps no state of its own and only renders and forwards the user's choice.
 * Whether it stays open after either callback is left to the caller. The snackbar helper needs a
 * View from the screen it should appear over.
 */
package app.devices.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.DeviceList
import app.snackbar.showSnackBar
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.dialog.UiDialog
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

/**
 * Asks before installing new firmware on [devicesToUpdate]; confirming hands the same ids to
 * [updateDevice], cancelling or dismissing calls [dismissRequest].
 */
@Composable
internal fun UpdateDeviceDialog(
    devicesToUpdate: DeviceList,
    updateDevice: (DeviceList) -> Unit,
    dismissRequest: () -> Unit,
) {
    UiDialog(onDismissRequest = dismissRequest) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.update_firmware_title),
                color = UiTheme.colors.text.primary,
                style = UiTheme.typography.title.medium,
            )
            Text(
                text = stringResource(R.string.update_firmware_message),
                color = UiTheme.colors.text.secondary,
                style = UiTheme.typography.body.medium,
            )
            // Hands over the list it was given unchanged, so the ids confirmed are exactly the
            // ones passed in; nothing is filtered here.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = { updateDevice(devicesToUpdate) },
                text = stringResource(R.string.update_firmware_button),
            )
            // Cancel and a dismiss outside the dialog share dismissRequest, so the caller cannot
            // tell them apart.
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = dismissRequest,
                text = stringResource(R.string.cancel),
            )
        }
    }
}

/** The check found nothing to update: a short toast over the screen. */
internal fun showNoUpdatesAvailableMessage(view: View) {
    // No device list reaches this helper, so the generic update message names no devices and is
    // always shown in TOAST style.
    view.showSnackBar(SnackbarParams(messageRes = R.string.update_firmware_message_generic, style = SnackbarStyle.TOAST))
}
