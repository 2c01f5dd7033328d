/*
 * Picks the sign-in destination body by mode: 0 shows SignalColors.Content, and any other value
 * shows LoginScreen, configured from the fragment's arguments.
 */
package app.sso

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.ui.core.ui.sso.UiSSOAccountFragment

import login.LoginScreen

class SsoNavigationContent(
    private val fragment: UiSSOAccountFragment,
    private val viewModel: SsoViewModel,
    private val mode: Int
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(transition: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (mode) {
            0 -> SignalColors.Content(fragment, viewModel)
            else -> {
                // This is true only when the arguments exist and hold that key as true.
                val hasToolbarClose = fragment.arguments?.getBoolean("hasToolbarClose") ?: false
                val isRegister = UiSSOAccountFragment.getStartScreen(fragment) == SsoStartScreen.REGISTER
                // This is null when the arguments or the key are absent.
                val loginExtraButtonLabel = fragment.arguments?.getString("login_extra_button_label")
                // Keyed on the fragment, one action instance survives recompositions and is
                // rebuilt only when the fragment changes. Invoking it always throws.
                val onLoginExtraButton = remember(fragment) { UnsupportedLoginExtraAction(fragment) }
                LoginScreen(fragment, viewModel, hasToolbarClose, isRegister, loginExtraButtonLabel, onLoginExtraButton)
            }
        }
    }
}
