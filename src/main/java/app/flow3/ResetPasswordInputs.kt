/*
 * Supplies the reset-password card's e-mail row and its resend dialog, both driven by
 * ResetPasswordViewModel flows. The field reads emailFlow and emailEditableFlow and forwards edits
 * only while the e-mail is editable. Whether the dialog shows is decided separately by
 * UiDialogEventHelper from the action events. The dialog's answers go to the implementation's
 * onDialogAnswer.
 */
package app.flow3

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.SharedFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.settings.UiSettingsTextField
import app.ui.text.getString
import com.ui.core.ui.sso.R

/** The e-mail row of the reset-password card; locked once the e-mail is sent. */
@Composable
internal fun UiLineInputEmail(viewModel: ResetPasswordViewModel) {
    val editable = viewModel.emailEditableFlow.collectAsState().value
    // While the e-mail is locked, edits are dropped here rather than disabling the field. The text
    // stays visible, but typing has no effect because the shown value comes only from emailFlow.
    UiSettingsTextField(
        modifier = Modifier.testTag("reset_password_email"),
        label = stringResource(R.string.ui_sso_reset_password_input_hint),
        value = viewModel.emailFlow.collectAsState().value,
        onValueChange = { if (editable) viewModel.onEmailChanged(it) },
        autofillTypeList = listOf(AutofillType.EmailAddress),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Send),
    )
}

/** "Didn't get the e-mail?": send it again or cancel. */
@Composable
internal fun DialogContent(viewModel: ResetPasswordViewModel) {
    // This call expects the view model to be the ResetPasswordViewModelImpl class, since
    // onDialogAnswer is only reached through that type.
    val impl = viewModel as ResetPasswordViewModelImpl
    AlertDialog(
        onDismissRequest = { impl.onDialogAnswer(resend = false) },
        text = { Text(stringResource(R.string.ui_sso_reset_password_dialog_subtitle)) },
        confirmButton = {
            TextButton(onClick = { impl.onDialogAnswer(resend = true) }, modifier = Modifier.testTag("reset_password_resend")) {
                Text(viewModel.dialogTextFlow.collectAsState().value.getString())
            }
        },
        dismissButton = {
            TextButton(onClick = { impl.onDialogAnswer(resend = false) }) { Text(stringResource(R.string.ui_sso_reset_password_dialog_cancel)) }
        },
    )
}

/** Shows [dialog] after a SendEmail event until the CLEAR event; [stateFlow] keys the collection. */
@Composable
internal fun UiDialogEventHelper(eventFlow: SharedFlow<ResetPasswordAction>, stateFlow: Any?, dialog: @Composable () -> Unit) {
    val shown = remember { mutableStateOf(false) }
    // Each event sets visibility: SendEmail shows the dialog and any other event hides it. A new
    // stateFlow value restarts the collection, and shown keeps its value until the next event
    // arrives.
    LaunchedEffect(stateFlow) { eventFlow.collect { shown.value = it is SendEmail } }
    if (shown.value) dialog()
}
