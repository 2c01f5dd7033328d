/*
 * Renders the username input inside a divider column. It shows the view model's current username
 * and any resolved validation error, and sends each edit to onUsernameChanged.
 */
package register

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.ui.settings.UiSettingsTextField
import app.ui.resources.StringResolver
import app.ui.columns.UiColumnWithDividersScope

internal class RegisterUsernameField(
    private val viewModel: RegisterViewModel,
) {
    @Composable
    operator fun UiColumnWithDividersScope.invoke() {
        // With Done as the IME action, this behaves as the last field to fill; no keyboard type is
        // set, so the default text keyboard is used.
        UiSettingsTextField(
            label = stringResource(id = com.ui.core.ui.sso.R.string.ui_sso_register_username),
            value = viewModel.username().collectAsState().value,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            error = viewModel.usernameError().collectAsState().value?.let { StringResolver.resolve(it) },
            onValueChange = remember(viewModel) { viewModel::onUsernameChanged },
        )
    }
}
