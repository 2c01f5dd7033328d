/*
 * Receives the outcomes of MfaPollPipeline. A polled SsoUser becomes an auth response that is
 * handed to the session's finishDelegate. An unauthorised error plays a tick haptic and sets
 * mfaState to DENIED. Any other error is ignored here and left to RetryOperator to retry.
 */
package access

import app.device3.AudioStream
import app.sso.SsoConfigHolder
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.SsoConfig
import com.ui.unifi.core.sso.models.SsoUser
import app.auth.mapping.AuthResponseFactory
import io.reactivex.rxjava3.functions.Consumer

// Kind 0 handles a successful poll, any other kind handles its error.
public class SsoResultConsumer(
    public val viewModel: MfaPushViewModel,
    public val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // For kind 0 the value must be an SsoUser, and for any other kind a Throwable;
            // otherwise the cast throws.
            0 -> deliverResult(viewModel, value as SsoUser)
            else -> deliverError(viewModel, value as Throwable)
        }
    }

    private companion object {
        @JvmStatic
        @JvmSynthetic
        private fun deliverResult(viewModel: MfaPushViewModel, result: SsoUser) {
            val ssoClientForMethod: SsoConfig = SsoConfigHolder.ssoClient
            val session = viewModel.session
            // The response is built from the session's storage and PKCE parameters, with the last
            // argument set to false.
            session.finishDelegate.finish(
                AuthResponseFactory.create(result, session.ssoStorage, session.pkceParams, false)
            )
        }

        @JvmStatic
        @JvmSynthetic
        private fun deliverError(viewModel: MfaPushViewModel, error: Throwable) {
            // Only unauthorised errors change state. These are the same errors for which
            // RetryOperator stops retrying, so DENIED remains shown.
            if (error is UnauthorisedException) {
                val ssoClientForMethod: SsoConfig = SsoConfigHolder.ssoClient
                val denySound = AudioStream.TICK
                viewModel.vibrator.play(denySound)
                viewModel.mfaState.value = AccessState.DENIED
            }
        }
    }
}
