/*
 * A composable wrapper that hands the fragment, both handlers, the flags, the event channel and
 * the integration callback straight to CommonHelpers.loginScreen.
 */
package app.auth.login

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.sso.MfaEventHandler
import app.sso.SsoViewModel
import app.ui.common.CommonHelpers

internal class SsoScreenContent(
    private val fragment: Fragment,
    private val eventHandler: SsoViewModel,
    private val vm: MfaEventHandler,
    private val sessionComposeEnabled: Boolean,
    private val onClearIntegrationEvents: Boolean,
    private val eventChannel: String,
    private val showIntegrationState: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The argument order here differs from the constructor's order; keep it when editing
        // either one.
        CommonHelpers.loginScreen(fragment, eventHandler, vm, sessionComposeEnabled, onClearIntegrationEvents, eventChannel, showIntegrationState)
    }
}
