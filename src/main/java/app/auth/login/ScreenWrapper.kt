/*
 * Chooses between the login and registration layouts by disp, and passes the same flags and
 * callbacks to either one.
 */
package app.auth.login

import androidx.compose.runtime.Composable
import app.sso.form.SsoFormViewModel
import register.RegisterViewModel
import register.registerLayout

internal class ScreenWrapper(private val viewModel: SsoFormViewModel, private val enabled: Boolean, private val onString: String, private val offString: () -> Unit, private val expanded: Boolean, private val disp: Int) {
    @Composable
    operator fun invoke() {
        // The view model is cast to the chosen screen's type, so a mismatched view model throws
        // ClassCastException during composition.
        if (disp == 0) {
            UiLoginLayout(viewModel as BaseLoginViewModel, enabled, onString, offString, expanded)
        } else {
            registerLayout(viewModel as RegisterViewModel, enabled, onString, offString, expanded)
        }
    }
}
