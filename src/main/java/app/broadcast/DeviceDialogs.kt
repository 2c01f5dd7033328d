package app.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.audio.AudioSourceSelectAction
import app.group.ops.CreateGroupConfirmation
import app.player.ui.LoginViewModel
import app.ui.dialog.UiDialog
import app.ui.screens.ActionCallbackLambda
import app.ui.sheet.Anchor
import content.description.TextString
import com.ui.unifi.play.R

@Composable
fun showLockUnpairDialog(
    confirmation: CreateGroupConfirmation,
    action: AudioSourceSelectAction,
    onDismiss: () -> Unit
) {
    // Lock-and-unpair must be checked first, or a single-list branch would match and hide the
    // other list.
    val config = when {
        confirmation.devicesToLock.isNotEmpty() && confirmation.devicesToUnpair.isNotEmpty() ->
            ApplicationComponent.LOCK_AND_UNPAIR
        confirmation.devicesToLock.isNotEmpty() ->
            ApplicationComponent.LOCK_ONLY
        confirmation.devicesToUnpair.isNotEmpty() ->
            ApplicationComponent.UNPAIR_ONLY
        else -> null
    }

    // When both lists are empty, no dialog is shown and onDismiss is never called.
    if (config != null) {
        // Strings are resolved in this composable scope and captured by the dialog content lambda.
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
    action: AudioSourceSelectAction,
    onDismissRequest: () -> Unit
) {
    // The positive button runs the lambda built from action and confirmation, while dismissing
    // only calls onDismissRequest.
    LoginViewModel.UiConfirmationDialog(
        modifier = Modifier,
        title = title,
        description = message?.let { TextString(it) },
        icon = null,
        positiveButtonText = stringResource(R.string.done),
        positiveButton = { buttonModifier, buttonText, onClick ->
            ActionButtonContent(buttonModifier, buttonText, onClick)
        },
        onPositiveBtnClick = ActionCallbackLambda(6, action, confirmation),
        negativeButtonText = stringResource(R.string.cancel),
        onDismissRequest = onDismissRequest,
    )
}
