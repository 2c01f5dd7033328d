/*
 * Provides two second-factor screens: entering the code of the current method, and picking another
 * method. Both get the method list from the session through MfaViewModel and draw nothing while
 * the session has no MFA parameters. The code screen takes its code, error and busy flag from the
 * view model's state flows and sends both the Done key and the verify button to verify. Picking a
 * method calls select first and then onPicked, so whatever the caller opens next already sees the
 * new method, an empty code and no error.
 */
package mfa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.sso.SsoViewModel
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.settings.UiSettingsTextField
import app.ui.text.getString
import com.ui.core.ui.sso.R
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** Title of the code screen for each kind of second factor. */
private fun TwoFaAuthenticator.codeTitle() = when (this) {
    is TwoFaAuthenticator.Sms -> R.string.ui_sso_mfa_code_title_sms
    is TwoFaAuthenticator.Email -> R.string.ui_sso_mfa_code_title_email
    is TwoFaAuthenticator.Backup -> R.string.ui_sso_mfa_code_title_recovery
    else -> R.string.ui_sso_mfa_code_title_authenticator
}

/** Name of a second factor in the method picker. */
private fun TwoFaAuthenticator.typeName() = when (this) {
    is TwoFaAuthenticator.Sms -> R.string.ui_sso_mfa_type_sms
    is TwoFaAuthenticator.Email -> R.string.ui_sso_mfa_type_email
    is TwoFaAuthenticator.Backup -> R.string.ui_sso_mfa_type_recovery
    is TwoFaAuthenticator.Push -> R.string.ui_sso_mfa_push_title
    else -> R.string.ui_sso_mfa_type_authenticator
}

/**
 * Enter the code of the chosen second factor; "another method" opens the method picker.
 */
@Composable
fun MfaCodeLayout(viewModel: MfaViewModel, sessionVm: SsoViewModel, onBack: () -> Unit, onOtherMethod: () -> Unit) {
    // The method is the one picked, otherwise the account's primary one. When the session has no
    // MFA methods this returns before any UI is emitted, so the screen stays empty rather than
    // showing a blank form.
    val method = viewModel.method(sessionVm) ?: return
    Column(Modifier.fillMaxSize().background(UiTheme.colors.surfaces.layers.background)) {
        UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onBack)
        // Sms, Email and Backup have their own titles. Every other kind, Push included, falls to
        // the authenticator title.
        Text(
            stringResource(method.codeTitle()),
            Modifier.fillMaxWidth().padding(16.dp),
            color = UiTheme.colors.text.primary,
            style = UiTheme.typography.title.medium,
        )
        // Each keystroke goes through onCodeChanged, which keeps only letters and digits and
        // clears any error. A pasted "123 456" becomes "123456". The Done key runs the same verify
        // as the button.
        UiSettingsTextField(
            modifier = Modifier.fillMaxWidth().testTag("mfa_code"),
            label = stringResource(R.string.ui_sso_mfa_code_header),
            value = viewModel.code.collectAsState().value,
            onValueChange = viewModel::onCodeChanged,
            autofillTypeList = listOf(AutofillType.SmsOtpCode),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActionsList = KeyboardActions(onDone = { viewModel.verify(sessionVm) }),
        )
        // The error row is shown only while the error is non-null. A code shorter than six
        // characters gets the invalid-code message from verify without any network call.
        viewModel.error.collectAsState().value?.let {
            Text(it.getString(), Modifier.padding(16.dp).testTag("mfa_error"), color = UiTheme.colors.text.danger)
        }
        // The button is disabled from the moment a request starts until it ends, success or
        // failure, because verify sets verifying and clears it in doFinally.
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp).testTag("mfa_verify"),
            onClick = { viewModel.verify(sessionVm) },
            enabled = !viewModel.verifying.collectAsState().value,
            text = stringResource(R.string.ui_sso_mfa_code_title_verify),
        )
        // This only calls back to the caller; no view-model state changes until a method is
        // actually picked.
        UiButtonPlain(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).testTag("mfa_other_method"),
            onClick = onOtherMethod,
            text = stringResource(R.string.ui_sso_mfa_auth_btn_another_method),
        )
    }
}

/**
 * The user's second factors to pick from, and the way out when none is at hand.
 */
@Composable
fun MfaMethodPicker(viewModel: MfaViewModel, sessionVm: SsoViewModel, onBack: () -> Unit, onPicked: (TwoFaAuthenticator) -> Unit, onLostAccess: () -> Unit) {
    // With no MFA methods in the session, the picker returns early and draws nothing.
    val methods = viewModel.methods(sessionVm) ?: return
    Column(Modifier.fillMaxSize().background(UiTheme.colors.surfaces.layers.background)) {
        UiToolbar(title = stringResource(R.string.ui_sso_mfa_method_picker_title), navigation = BackAction.Instance, onNavigationClicked = onBack)
        Text(stringResource(R.string.ui_sso_mfa_method_picker_subtitle), Modifier.padding(16.dp), color = UiTheme.colors.text.secondary)
        // One button per method, in list order, each tagged with its id. select runs before
        // onPicked so the code screen composed afterwards reads the new selectedMethod, with the
        // old code and error already cleared.
        methods.methods.forEach { method ->
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).testTag("mfa_method_${method.id}"),
                onClick = { viewModel.select(sessionVm, method); onPicked(method) },
                text = stringResource(method.typeName()),
            )
        }
        // Lost access is left entirely to the caller; nothing is selected or reset here.
        UiButtonPlain(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).testTag("mfa_lost_access"),
            onClick = onLostAccess,
            text = stringResource(R.string.ui_sso_mfa_method_picker_btn_lost_access),
        )
    }
}
