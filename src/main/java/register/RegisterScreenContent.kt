/*
 * Composes the registration screen for one back stack entry. It obtains a RegisterViewModel tied
 * to the fragment lifecycle, applies a pending email-edit request from saved state, and draws the
 * layout. It also reports the screen's visibility to the shared SSO view model and launches the
 * navigation effect.
 */
package register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.sso.SsoViewModel
import ui.rememberViewModel

internal class RegisterScreenContent(
    private val ssoViewModel: SsoViewModel,
    private val fragment: Fragment,
    private val navController: NavHostController,
    private val topNavigationStatusBarColor: String?,
    private val onBackPressed: () -> Unit,
    private val useTopNavigation: Boolean,
    private val closeOnSuccess: Boolean,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = rememberViewModel(RegisterViewModel::class.java, lifecycle = fragment.lifecycle)
        val savedStateHandle = entry.savedStateHandle
        // The value is consumed once: it is removed as soon as it has been read.
        val editEmail = savedStateHandle.get<String>("editEmail")?.also {
            savedStateHandle.remove<String>("editEmail")
        }
        // Any non-null value turns on edit mode, whatever its text. Because the key is removed
        // just above, a later recomposition reads null and does not call onEditEmail again.
        if (editEmail != null) {
            viewModel.onEditEmail()
        }
        registerLayout(
            viewModel = viewModel,
            useTopNavigation = useTopNavigation,
            topNavigationStatusBarColor = topNavigationStatusBarColor,
            onBackPressed = onBackPressed,
            closeOnSuccess = closeOnSuccess,
        )
        // The constant key runs this once when the screen enters composition, not on every
        // recomposition; the matching DisposableEffect below reports the screen hidden when it
        // leaves.
        LaunchedEffect("register") {
            ssoViewModel.onScreenShown(Screen.Register)
        }
        DisposableEffect("register") {
            onDispose {
                ssoViewModel.onScreenHidden(Screen.Register)
            }
        }
        // Keyed on navController, the effect restarts only if a different controller is supplied,
        // and the previous run is cancelled.
        LaunchedEffect(navController) {
            NavigationEffect(fragment, viewModel, navController)()
        }
    }
}
