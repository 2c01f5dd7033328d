/*
 * Draws the login form's username and password fields. Their text is kept in states owned by the
 * caller, and every edit is forwarded to the view model through TextChangeHandler. The password
 * field's Done key runs processSignIn with the scope and keyboard controller, so the form can be
 * submitted from the keyboard without a separate button press.
 */
package app.auth.login

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.autofill.AutofillHelper
import app.ui.settings.UiSettingsTextField
import app.ui.testing.TestTagModifiers
import com.ui.core.ui.sso.R
import kotlinx.coroutines.CoroutineScope

internal class LoginFormContent(
    private val viewModel: BaseLoginViewModel,
    private val email: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?
) {

    @Composable
    operator fun invoke() {
        // Test tags let UI tests locate each field.
        val emailModifier = TestTagModifiers.withTag(Modifier, "sign_in_email")
        val emailLabel = stringResource(R.string.ui_sso_login_username_label)
        // Only the plain text reaches the field. Each edit replaces the state with a new
        // TextFieldValue that holds just the text, so any stored selection is not kept.
        val emailFiltered = email.value.text
        val emailAutofill = AutofillHelper.autofillTypeList(AutofillType.Username)
        val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        // The handler is remembered per viewModel, so recompositions reuse one handler; disp 0
        // sends edits to onEmailChanged.
        val emailOnChange = remember(viewModel) { TextChangeHandler(viewModel, email, 0) }
        UiSettingsTextField(
            modifier = emailModifier,
            label = emailLabel,
            value = emailFiltered,
            onValueChange = emailOnChange,
            autofillTypeList = emailAutofill,
            keyboardOptions = emailKeyboard
        )

        val passModifier = TestTagModifiers.withTag(Modifier, "sign_in_password")
        val passLabel = stringResource(R.string.ui_sso_login_password_label)
        val passFiltered = password.value.text
        val passAutofill = AutofillHelper.autofillTypeList(AutofillType.Password)
        val passKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)

        // The Done IME action set on the password keyboard triggers this callback.
        val kbActions = KeyboardActions(
            onDone = { processSignIn(viewModel, scope, keyboardController) }
        )

        // disp 1 makes the handler call onPasswordChanged.
        val passOnChange = remember(viewModel) { TextChangeHandler(viewModel, password, 1) }
        UiSettingsTextField(
            modifier = passModifier,
            label = passLabel,
            value = passFiltered,
            onValueChange = passOnChange,
            autofillTypeList = passAutofill,
            isPasswordField = true,
            keyboardOptions = passKeyboard,
            keyboardActionsList = kbActions
        )
    }
}
