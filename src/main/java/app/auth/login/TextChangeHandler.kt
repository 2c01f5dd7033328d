/*
 * Handles edits to a text field. It stores the new text in the shared state, then reports it to
 * the view model as an email or password change.
 */
package app.auth.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextChangeHandler(
    private val loginViewModel: BaseLoginViewModel,
    private val field: MutableState<TextFieldValue>,
    private val disp: Int
) : (String) -> Unit {

    override fun invoke(it: String) {
        field.value = TextFieldValue(text = it)
        // 0 is the username field, anything else the password field.
        if (disp == 0) loginViewModel.onEmailChanged(it) else loginViewModel.onPasswordChanged(it)
    }
}
