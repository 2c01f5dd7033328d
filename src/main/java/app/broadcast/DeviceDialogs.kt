/*
 * Shows a bottom-anchored confirmation dialog when a group-creation confirmation lists devices to
 * lock, devices to unpair, or both. showLockUnpairDialog picks a text configuration from the two
 * lists and passes the resolved strings to showDeviceDialog, which lays out a title, an optional
 * message and two buttons. Confirming hands the same confirmation object back through action;
 * cancelling or dismissing only calls onDismiss.
 */
package app.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.group.ops.CreateGroupConfirmation
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import ui.component.toolbar.UiToolbar
import app.ui.dialog.UiDialog
import app.ui.sheet.Anchor
import com.ui.unifi.play.R

@Composable
fun showLockUnpairDialog(
    confirmation: CreateGroupConfirmation,
    action: (CreateGroupConfirmation) -> Unit,
    onDismiss: () -> Unit
) {
    // Order matters here: the combined case must be tested first, because each single-list branch
    // would also match when both lists are non-empty. For example, one device to lock and two to
    // unpair gives LOCK_AND_UNPAIR.
    val config = when {
        confirmation.devicesToLock.isNotEmpty() && confirmation.devicesToUnpair.isNotEmpty() ->
            ApplicationComponent.LOCK_AND_UNPAIR
        confirmation.devicesToLock.isNotEmpty() ->
            ApplicationComponent.LOCK_ONLY
        confirmation.devicesToUnpair.isNotEmpty() ->
            ApplicationComponent.UNPAIR_ONLY
        else -> null
    }

    // When both lists are empty, config is null and nothing is composed, so onDismiss is never
    // called.
    if (config != null) {
        // Both ids are resolved to text before the dialog is built, so showDeviceDialog receives
        // plain strings.
        val title = stringResource(config.titleId)
        val description = stringResource(config.subtitleId)

        UiDialog(
            anchorPoint = Anchor.BOTTOM,
            onDismissRequest = onDismiss,
            content = {
                showDeviceDialog(
                    title = title,
                    message = description,
                    confirmation = confirmation,
                    action = action,
                    onDismissRequest = onDismiss,
                )
            }
        )
    }
}

@Composable
fun showDeviceDialog(
    title: String,
    message: String?,
    confirmation: CreateGroupConfirmation,
    action: (CreateGroupConfirmation) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The positive button runs the lambda built from action and confirmation, while dismissing
    // only calls onDismissRequest.
    // Title, message, then the positive and the cancel button (the confirmation dialog's layout).
    Column(modifier = Modifier.fillMaxWidth()) {
        UiToolbar(modifier = Modifier.fillMaxWidth(), title = title)
        // A null message skips the text row, so the buttons sit directly under the toolbar.
        message?.let { Text(it, modifier = Modifier.padding(horizontal = 24.dp)) }
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) {
            // ActionCallbackLambda kind 6: hand the confirmation to the action.
            ActionButtonContent(Modifier.fillMaxWidth(), stringResource(R.string.done)) { action(confirmation) }
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismissRequest,
                text = stringResource(R.string.cancel),
            )
        }
    }
}
