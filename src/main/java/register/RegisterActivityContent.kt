/*
 * Top-level composable entry for the registration flow. It creates a navigation controller that is
 * remembered across recompositions and hosts a scaffold whose start route is "registration". The
 * content of each destination goes to RegisterNavHostContent, with the fragment settings passed
 * through unchanged.
 */
package register

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import app.sso.SsoViewModel
import ui.NavHostScaffold

internal class RegisterActivityContent(
    private val fragment: Fragment,
    private val useTopNavigation: Boolean,
    private val topNavigationStatusBarColor: String?,
    private val onBackPressed: () -> Unit,
    private val closeOnSuccess: Boolean,
    private val ssoViewModel: SsoViewModel,
) {
    @Composable
    operator fun invoke() {
        // requireActivity throws if the fragment is not attached, so this must only compose while
        // the fragment is attached.
        val activity = fragment.requireActivity()
        val navController = rememberNavController()
        activity.NavHostScaffold(RegisterNavConfig, "registration", navController = navController) { controller ->
            RegisterNavHostContent(
                fragment,
                useTopNavigation,
                topNavigationStatusBarColor,
                onBackPressed,
                closeOnSuccess,
                ssoViewModel,
            )(controller)
        }
    }
}
