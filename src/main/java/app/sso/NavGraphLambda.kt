/*
 * Registers four routes on a NavGraphBuilder: login, password, mfa and register. Each route wraps
 * its screen lambda in a composable instance with a fixed integer key. Password and register share
 * CredentialsScreenLambda, told apart by its last argument of 0 or 1. Both slide in moving
 * leftwards and slide out moving rightwards.
 */
package app.sso

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.alarm.settings.ComposeSlotLambda
import com.ui.core.ui.sso.UiSSOAccountFragment
import mfa.MfaViewModel

/**
 * Builds the SSO navigation graph with the login, password, MFA and register screens.
 */
internal class NavGraphLambda(
    private val fragment: UiSSOAccountFragment,
    private val viewModel: SsoViewModel,
    private val navController: NavHostController,
    private val mfaViewModel: MfaViewModel,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        val navGraphBuilder2 = navGraphBuilder
        // These route strings are the navigation targets, and any start destination given to the
        // NavHost must match one of them.
        navGraphBuilder2.composable("login", content = composableLambdaInstance(-722820500, true, ComposeSlotLambda(
            this.fragment,
            this.viewModel,
            this.navController,
            1)))
        navGraphBuilder2.composable("password", enterTransition = EnterSlideLambda, exitTransition = ExitSlideLambda, content = composableLambdaInstance(1093954915, true, CredentialsScreenLambda(this.fragment, this.viewModel, 0)))
        // Only the mfa screen receives the MfaViewModel; login and mfa also get the nav controller
        // so they can move between routes.
        navGraphBuilder2.composable("mfa", content = composableLambdaInstance(-1820128732, true, MfaScreenLambda(this.fragment, this.viewModel, this.mfaViewModel, this.navController, 0)))
        navGraphBuilder2.composable("register", enterTransition = EnterSlideLambda, exitTransition = ExitSlideLambda, content = composableLambdaInstance(-439245083, true, CredentialsScreenLambda(this.fragment, this.viewModel, 1)))
    }
}
