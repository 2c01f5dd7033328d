/*
 * Builds the create-account pieces and the e-mail verification screen from RegisterViewModel's
 * flows. Input goes back to the view model through its on* callbacks. The announcements choice is
 * the exception: it lives in saveable local state and is never handed to the view model.
 */
package register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.columns.UiColumnWithDividersScope
import app.ui.settings.UiSettingsTextField
import app.ui.text.getString
import com.ui.core.ui.sso.R
import com.ui.core.ui.theme.UiTheme
import content.description.CommonString
import kotlinx.coroutines.flow.StateFlow
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** The e-mail, password and username rows of the create-account card. */
@Composable
internal fun UiColumnWithDividersScope.CardModel(viewModel: RegisterViewModel) {
    // The field objects are invoked inside this column scope. The call order fixes the row order:
    // credentials first, then username.
    with(RegisterCredentialsFields(viewModel)) { invoke() }
    with(RegisterUsernameField(viewModel)) { invoke() }
}

/** The password's strength and each rule it must meet (shown once the user asks). */
@Composable
internal fun PasswordConstraints(
    modifier: Modifier,
    constraints: List<Pair<CommonString, Boolean>>,
    passwordRules: Boolean,
    onPasswordRuleCheckedChange: () -> Unit,
    passwordStrength: StateFlow<CommonString>,
) {
    Column(modifier) {
        // The strength label is the fixed heading, a space, and the current strength text,
        // recomposed whenever the flow changes.
        Text(
            stringResource(R.string.ui_sso_register_password_strength) + " " + passwordStrength.collectAsState().value.getString(),
            color = UiTheme.colors.text.secondary,
        )
        // When passwordRules is true every rule is listed; otherwise only unmet ones are. For
        // rules A met and B unmet, false shows only "• B" in the danger colour, while true shows
        // "✓ A" in secondary and "• B" in danger.
        constraints.filter { passwordRules || !it.second }.forEach { (rule, met) ->
            Text((if (met) "✓ " else "• ") + rule.getString(), color = if (met) UiTheme.colors.text.secondary else UiTheme.colors.text.danger)
        }
    }
}

/** Accepting the terms of service and the EULA (links open in the browser). */
@Composable
internal fun ButtonSurface(viewModel: RegisterViewModel) {
    // The handler is read here because a composition local can only be read during composition,
    // not inside the click lambda.
    val uriHandler = LocalUriHandler.current
    // The checked state comes from termsAccepted, and each toggle goes to onTermsCheckedChange.
    // Tapping a link in the text opens its URI through the handler.
    CheckboxComponent(
        modifier = Modifier.testTag("register_terms"),
        text = stringResource(R.string.ui_sso_register_terms),
        annotatedText = TermsAnnotatedText(LocalContext.current),
        checked = viewModel.termsAccepted.collectAsState().value,
        onCheckedChange = viewModel::onTermsCheckedChange,
        onTextClick = { uriHandler.openUri(it) },
    )
}

/** Opting in to the vendor's announcements; kept on this screen only. */
@Composable
internal fun SignUpSurface(viewModel: RegisterViewModel) {
    // rememberSaveable keeps the choice across recreation of this screen, but no code here reads
    // it outside this composable.
    val announcements = rememberSaveable { mutableStateOf(false) }
    CheckboxComponent(
        text = stringResource(R.string.ui_sso_register_announcements),
        annotatedText = AnnotatedString(stringResource(R.string.ui_sso_register_announcements_description)),
        checked = announcements.value,
        onCheckedChange = { announcements.value = it },
    )
}

/** Enter the code from the verification e-mail sent to the new account. */
@Composable
fun VerificationScreen(viewModel: RegisterViewModel) {
    Column {
        // Back goes through onEditEmail, so leaving verification returns to the e-mail entry
        // rather than through onBackClick.
        UiToolbar(navigation = BackAction.Instance, onNavigationClicked = viewModel::onEditEmail)
        Text(stringResource(R.string.ui_sso_email_verify_title), Modifier.padding(16.dp), style = UiTheme.typography.title.large, color = UiTheme.colors.text.primary)
        Text(stringResource(R.string.ui_sso_email_verify_subtitle), Modifier.padding(horizontal = 16.dp), color = UiTheme.colors.text.secondary)
        // The field shows verificationError's text when it is non-null and no error otherwise.
        // Each change goes to onVerificationCodeChanged.
        UiSettingsTextField(
            label = stringResource(R.string.ui_sso_mfa_code_header),
            value = viewModel.verificationCode.collectAsState().value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = viewModel::onVerificationCodeChanged,
            error = viewModel.verificationError.collectAsState().value?.getString(),
        )
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth().padding(32.dp).testTag("register_verify"),
            onClick = viewModel::onVerify,
            text = stringResource(R.string.ui_sso_mfa_code_title_verify),
        )
    }
}
