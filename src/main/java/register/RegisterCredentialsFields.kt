/*
 * Renders the email and password inputs of the registration form inside a divider column. Each
 * value is read from the view model's state flows, and each edit goes back through the view
 * model's change handlers. The email field moves focus onward with Next, while the password field
 * finishes with Done and is masked.
 */
package register

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.settings.UiSettingsTextField
import app.ui.autofill.AutofillHelper
import app.ui.resources.StringResolver
import app.ui.columns.UiColumnWithDividersScope

internal class RegisterCredentialsFields(
    private val viewModel: RegisterViewModel,
) {
    @Composable
    operator fun UiColumnWithDividersScope.invoke() {
        // Email errors arrive as resource descriptions and are resolved to text here; a null error
        // shows no message.
        UiSettingsTextField(
            label = stringResource(id = com.ui.core.ui.sso.R.string.ui_sso_register_email),
            value = viewModel.email().collectAsState().value,
            autofillTypes = AutofillHelper.autofillTypeList(*arrayOf(AutofillType.EmailAddress, AutofillType.NewUsername)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            error = viewModel.emailError().collectAsState().value?.let { StringResolver.resolve(it) },
            onValueChange = remember(viewModel) { viewModel::onEmailChanged },
        )
        // Unlike the email field, the password field is given no error value.
        UiSettingsTextField(
            label = stringResource(id = com.ui.core.ui.sso.R.string.ui_sso_register_password),
            value = viewModel.password().collectAsState().value,
            autofillTypes = AutofillHelper.autofillTypeList(*arrayOf(AutofillType.NewPassword)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            onValueChange = remember(viewModel) { viewModel::onPasswordChanged },
            isPassword = true,
        )
    }
}
