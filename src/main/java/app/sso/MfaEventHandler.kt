/*
 * On an MFA launch event, replaces the view model's session with a new one. The new session keeps
 * the current client, storage, account API manager and finish delegate, but takes the event's MFA
 * and PKCE parameters. The handler then navigates to the "mfa" route.
 */
package app.sso

import androidx.navigation.NavHostController

import app.auth.login.LaunchMFAAuth

internal class MfaEventHandler(
    private val viewModel: SsoViewModel,
    private val navController: NavHostController
) : (LaunchMFAAuth) -> Unit {
    override fun invoke(event: LaunchMFAAuth) {
        val nextSession = SsoSession(
            viewModel.requireSession().ssoClient,
            viewModel.requireSession().ssoStorage,
            viewModel.requireSession().uiAccountApiManager,
            event.mfaParams,
            event.pkceParams,
            viewModel.requireSession().finishDelegate
        )
        viewModel.session = nextSession
        navController.navigate("mfa")
    }

}
