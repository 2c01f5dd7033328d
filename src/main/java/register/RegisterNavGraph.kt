/*
 * Registers the two destinations of the registration graph on a NavGraphBuilder. The
 * "registration" route builds RegisterScreenContent from the stored settings and the current back
 * stack entry. The "verification" route shows VerificationScreen with only the fragment and the
 * shared SSO view model.
 */
package register

import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.sso.SsoViewModel

internal class RegisterNavGraph(
    private val ssoViewModel: SsoViewModel,
    private val fragment: Fragment,
    private val navController: NavHostController,
    private val topNavigationStatusBarColor: String?,
    private val onBackPressed: () -> Unit,
    private val useTopNavigation: Boolean,
    private val closeOnSuccess: Boolean,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The route strings must match the start destination and the targets used when navigating;
        // the entry gives the screen its saved state handle.
        builder.composable("registration") { entry ->
            RegisterScreenContent(
                ssoViewModel,
                fragment,
                navController,
                topNavigationStatusBarColor,
                onBackPressed,
                useTopNavigation,
                closeOnSuccess,
            )(this, entry)
        }
        builder.composable("verification") {
            VerificationScreen(fragment, ssoViewModel)
        }
    }
}
