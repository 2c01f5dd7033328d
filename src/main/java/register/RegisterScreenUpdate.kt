/*
 * Composable wrapper that forwards the fragment, the shared SSO view model and the display options
 * unchanged to UiRegister, so the registration UI can be invoked as an object holding its
 * arguments.
 */
package register

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.sso.SsoViewModel

internal class RegisterScreenUpdate(
    private val fragment: Fragment,
    private val ssoViewModel: SsoViewModel,
    private val useTopNavigation: Boolean,
    private val closeOnSuccess: Boolean,
    private val topNavigationStatusBarColor: String?,
    private val onBackPressed: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        UiRegister(
            fragment = fragment,
            ssoViewModel = ssoViewModel,
            useTopNavigation = useTopNavigation,
            closeOnSuccess = closeOnSuccess,
            topNavigationStatusBarColor = topNavigationStatusBarColor,
            onBackPressed = onBackPressed,
        )
    }
}
