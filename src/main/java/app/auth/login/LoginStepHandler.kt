/*
 * Implements each link of the username and password sign-in pipeline, either as a mapping function
 * or as a consumer, chosen by kind. The fallback apply branch builds the whole chain: sign in,
 * convert the SsoUser to an AuthResponse, save it, and report LOGGING_IN, SUCCESS or IDLE through
 * updateLoginState. Kind 4 maps failures into follow-up jobs, and DeferredAction kind 0 finally
 * resets the state to IDLE.
 */
package app.auth.login

import app.auth.mapping.AuthResponseFactory
import app.sso.AuthResponse
import com.google.android.gms.internal.measurement.L1_2
import com.ui.core.ui.sso.login.UiLoginVMImpl.LoginProcessError
import com.ui.unifi.core.sso.models.SsoUser
import java.util.concurrent.TimeUnit

/**
 * One step of the sign-in chain; [kind] selects which step this instance performs.
 */
internal class LoginStepHandler(
    private val viewModel: LoginViewModel,
    private val kind: Int,
) : o7.e<Any?, Any?>, o7.d<Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> {
            val u = t as SsoUser
            with(viewModel.sessionVm) { AuthResponseFactory.create(u, requireSession().ssoStorage, requireSession().pkceParams, false) }
        }
        2 -> {
            val response = t as AuthResponse
            // Combines a 1000 ms k7.b.k value with the save job, then attaches kind 1 so that
            // completion is reported as SUCCESS.
            val delay = k7.b.k(1000L, TimeUnit.MILLISECONDS)
            val saveResponse = t7.c_2(BackgroundTask(viewModel, response), 5)
            t7.j_2(
                t7.c_2(arrayOf<k7.e>(delay, saveResponse), 0),
                LoginStepHandler(viewModel, 1),
                q7.c_2.d,
                q7.c_2.c,
            )
        }
        4 -> {
            val error = t as Throwable
            // TwoFARequired leaves the state unchanged and hands its wrapped exception to
            // BackgroundTask kind 1; every other error resets to IDLE before it is mapped.
            if (error !is LoginProcessError.TwoFARequired) {
                viewModel.updateLoginState(LoginState.IDLE)
            }
            when (error) {
                is LoginProcessError.TwoFARequired -> t7.c_2(BackgroundTask(1, error.twoFaException, viewModel), 5)
                is LoginProcessError.InvalidCredentials -> t7.c_2(LoginErrorTask(viewModel, 0), 5)
                is LoginProcessError.Network -> t7.c_2(LoginErrorTask(viewModel, 1), 5)
                is LoginProcessError.EmailNotVerified -> t7.c_2(LoginErrorTask(viewModel, 2), 5)
                else -> k7.b.e(error)
            }
        }
        else -> {
            val creds = t as Authenticate
            // The credentials from the Authenticate value feed signIn and are passed with the view
            // model to L1_2(22, ...) between the mapping and save steps.
            val signIn = viewModel.sessionVm.requireSession().ssoClient.signIn(creds.username, creds.password)
                .k(LoginStepHandler(viewModel, 0))
                .l(L1_2(22, viewModel, creds))
                .i(LoginStepHandler(viewModel, 2))
            val withProgress = t7.j_2(signIn, LoginStepHandler(viewModel, 3), q7.c_2.d, q7.c_2.c)
            t7.a_2(2, withProgress, LoginStepHandler(viewModel, 4))
                .b(k7.b.k(1L, TimeUnit.SECONDS))
                .d(DeferredAction(viewModel, 0))
        }
    }
    override fun accept(t: Any?) {
        when (kind) {
            // Kind 1 reports SUCCESS, kind 3 reports LOGGING_IN, and any other kind resets to
            // IDLE.
            1 -> viewModel.updateLoginState(LoginState.SUCCESS)
            3 -> viewModel.updateLoginState(LoginState.LOGGING_IN)
            else -> viewModel.updateLoginState(LoginState.IDLE)
        }
    }
}
