/*
 * Runs one of several end-of-stream actions, chosen by kind, against an untyped target that each
 * branch casts. Kinds 0 to 3 reset login, push-auth, password-reset and email SSO view model
 * state, 4 posts work to a discovery scheduler, and the rest close the core, cloud client or web
 * socket.
 */
package app.auth.login

import app.api.AppApiClient
import app.sso2.SsoEmailViewModel
import app.auth.push.PushAuthState
import app.auth.reset.PushAuthViewModel
import app.flow3.ResetPasswordAction
import app.sso.SsoViewModel
import net.ixrino.DiscoveryController
import app.logging.ErrorLogger
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.base.net.client.ObservableWebSocket
import com.ui.unifi.core.base.net.cloud.CloudClient

/**
 * Action run at the end of a stream; [kind] selects which action this instance performs.
 */
internal class DeferredAction(
    private val target: Any?,
    private val kind: Int,
) : o7.a_2 {
    override fun run() {
        when (kind) {
            // LoginStepHandler attaches kind 0 to the end of the sign-in chain, so every attempt
            // returns the UI to IDLE.
            0 -> (target as LoginViewModel).updateLoginState(LoginState.IDLE)
            1 -> {
                val vm = target as SsoViewModel
                // The state is set before onStateChanged, so the change handler sees IDLE.
                vm.state = PushAuthState.IDLE
                vm.onStateChanged()
            }
            2 -> (target as PushAuthViewModel)._state.emit(ResetPasswordAction.CLEAR)
            3 -> {
                val vm = target as SsoEmailViewModel
                // Loading is cleared before polling starts again.
                vm.isLoading.value = false
                vm.startPolling()
            }
            4 -> {
                val controller = target as DiscoveryController
                controller.scheduler.post(androidx.media3.exoplayer.audio.f(1, controller, false))
            }
            5 -> UniFiCore.close(target as UniFiCore)
            6 -> CloudClient.close(target as CloudClient)
            else -> {
                (target as ObservableWebSocket).close()
                // If sessionHolder is null, closing the socket is the only effect.
                AppApiClient.sessionHolder?.let { ErrorLogger.cancel(it) }
            }
        }
    }
}
