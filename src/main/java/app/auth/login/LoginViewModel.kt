/*
 * Keeps each field and label of the login form in its own state flow and moves one sign-in at a
 * time through LoginState: IDLE, then LOGGING_IN, then SUCCESS, or back to IDLE on an error.
 * Navigation, including the MFA launch, leaves through eventChannel. The sign-in call runs as an
 * Rx chain whose callbacks land on the main thread.
 */
package app.auth.login

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.auth.mapping.AuthResponseFactory
import app.sso.MfaParams
import app.sso.SsoViewModel
import com.ui.core.ui.sso.R
import com.ui.core.ui.sso.UiSSO
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.exceptions.TwoFaRequiredException
import content.description.CommonString
import content.description.ResStringWithParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mfa.MfaMethodsFactory

/**
 * The login screen: e-mail and password go to the sign-in service; a success is posted to the
 * session as the sign-in result, a required second factor opens MFA, and errors show under the
 * fields.
 */
class LoginViewModel(val sessionVm: SsoViewModel) : BaseLoginViewModel() {

    /**
     * Prefilled with the e-mail the sign-in storage last kept, or empty.
     */
    private val email = MutableStateFlow(sessionVm.requireSession().ssoStorage.ssoEmail.orEmpty())
    private val password = MutableStateFlow("")
    private val loginState = MutableStateFlow(LoginState.IDLE)
    private val loginText = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_login_btn_sign_in))
    /**
     * True only in IDLE; statusMessage, sessionState and loadingState all hand out this one flow.
     */
    private val idle = MutableStateFlow(true)
    private val forgotText = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_login_btn_password_forgot))
    val errorText = MutableStateFlow<CommonString?>(null)
    /**
     * Events are sent with tryEmit and one slot of buffer: an event that comes while a collector
     * still holds the previous one is dropped, and with no collector nothing is kept.
     */
    val eventChannel = MutableSharedFlow<AuthAction>(extraBufferCapacity = 1)

    override fun emailField(): StateFlow<String> = email

    override fun passwordField(): StateFlow<String> = password

    override fun loginButton(): StateFlow<CommonString> = loginText

    override fun ssoButton(): StateFlow<CommonString> = forgotText

    override fun errorMessage(): StateFlow<CommonString?> = errorText

    override fun statusMessage(): StateFlow<Boolean> = idle

    override fun sessionState(): StateFlow<Boolean> = idle

    override fun loadingState(): StateFlow<Boolean> = idle

    override fun navigationEvents(): Flow<AuthAction> = eventChannel

    override fun onEmailChanged(email: String) {
        this.email.value = email
    }

    override fun onPasswordChanged(password: String) {
        this.password.value = password
    }

    /** An empty e-mail or password is refused here, without asking the sign-in service. */
    override fun onLoginClicked() {
        // Only IDLE starts a sign-in, so taps during LOGGING_IN are ignored, and since nothing
        // here leaves SUCCESS, so are taps after a success.
        if (loginState.value != LoginState.IDLE) return
        // The e-mail is trimmed before the check and the call, but the password is sent as typed;
        // an e-mail of only spaces counts as empty.
        val username = email.value.trim()
        if (username.isEmpty() || password.value.isEmpty()) {
            errorText.value = ResStringWithParams(R.string.ui_sso_login_error_invalid_credentials)
            return
        }
        errorText.value = null
        val session = sessionVm.requireSession()
        updateLoginState(LoginState.LOGGING_IN)
        // The mapping to the sign-in result runs on the io thread with the call; if the storage
        // holds no session cookie it throws, and that reaches onSignInError as an unknown error.
        disposables.add(
            session.ssoClient.signIn(username, password.value)
                .map { AuthResponseFactory.create(it, session.ssoStorage, session.pkceParams, false) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    updateLoginState(LoginState.SUCCESS)
                    sessionVm.postResult(response)
                }, { error -> onSignInError(error) })
        )
    }

    private fun onSignInError(error: Throwable) {
        // Back to IDLE first, so the button is usable again whichever branch follows.
        updateLoginState(LoginState.IDLE)
        // A required second factor returns out of the assignment, so launchMfa alone decides
        // whether any error shows.
        errorText.value = when (error) {
            is TwoFaRequiredException -> return launchMfa(error)
            is UnauthorisedException -> ResStringWithParams(R.string.ui_sso_login_error_invalid_credentials)
            is IOException -> ResStringWithParams(R.string.ui_sso_login_error_network)
            else -> ResStringWithParams(R.string.ui_sso_error_unknown)
        }
    }

    private fun launchMfa(error: TwoFaRequiredException) {
        val session = sessionVm.requireSession()
        try {
            // Without the response's method list or the stored two-factor cookie this throws; a
            // UiSSO.Error caught below shows the internal MFA message and nothing is emitted.
            val methods = MfaMethodsFactory.buildMfaMethods(error.response ?: throw UiSSO.Error.InvalidMFAParams("mfa params unavailable"))
            val token = session.ssoStorage.getTwoFaAuthCookie() ?: throw UiSSO.Error.MissingMFAToken()
            eventChannel.tryEmit(LaunchMFAAuth(MfaParams(token, methods), session.pkceParams))
        } catch (e: UiSSO.Error) {
            errorText.value = ResStringWithParams(R.string.ui_sso_login_error_internal_mfa)
        }
    }

    /**
     * Keeps loginState, idle and the button label in step; every state but IDLE shows the
     * in-progress label.
     */
    fun updateLoginState(state: LoginState) {
        loginState.value = state
        idle.value = state == LoginState.IDLE
        loginText.value = ResStringWithParams(
            if (state == LoginState.IDLE) R.string.ui_sso_login_btn_sign_in else R.string.ui_sso_login_btn_sign_in_progress
        )
    }

    override fun onSsoClicked() {
        eventChannel.tryEmit(AuthAction.OpenResetPassword)
    }

    fun onForgotPasswordClick() = onSsoClicked()

    fun onCreateAccountClick() {
        eventChannel.tryEmit(AuthAction.OpenRegister)
    }

    fun onNavigationClick() = onBackPressed()

    override fun onBackPressed() {
        eventChannel.tryEmit(AuthAction.Close)
    }

    override fun dispatch(navigationLambda: AuthAction) {
        eventChannel.tryEmit(navigationLambda)
    }

    override fun onResume() {
        refreshSession()
    }

    /** Clears a stale error when the screen comes back. */
    override fun refreshSession() {
        if (loginState.value == LoginState.IDLE) errorText.value = null
    }
}

/** The sign-in button and the keyboard's Done: hide the keyboard, then sign in. */
fun processSignIn(viewModel: BaseLoginViewModel, coroutineScope: CoroutineScope, keyboardController: SoftwareKeyboardController?) {
    // The keyboard is hidden first, even when the click is then refused by the state or
    // empty-field checks.
    keyboardController?.hide()
    viewModel.onLoginClicked()
}
