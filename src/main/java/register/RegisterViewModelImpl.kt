/*
 * Keeps the registration form's fields and errors in state flows, recomputes whether account
 * creation may start after each edit, then drives two network steps: creating the account and
 * checking the e-mail code. Each field handler writes its value, sets or clears its error, then
 * calls update, so the enabled flag follows the latest input. Both network calls subscribe on the
 * io scheduler, deliver on the main thread and are added to the inherited disposables.
 */
package register

import android.util.Patterns
import app.auth.mapping.AuthResponseFactory
import app.sso.SsoViewModel
import com.ui.core.ui.sso.R
import content.description.CommonString
import content.description.ResStringWithParams
import content.description.TextString
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

/**
 * Creates the account through the session's sign-in client, then verifies its e-mail; the
 * verified account is the sign-in result. [navigate] takes "verification", "login" or "back".
 */
class RegisterViewModelImpl(private val sessionVm: SsoViewModel, private val navigate: (String) -> Unit) : RegisterViewModel() {
    private val email = MutableStateFlow("")
    private val emailError = MutableStateFlow<CommonString?>(null)
    private val password = MutableStateFlow("")
    private val username = MutableStateFlow("")
    private val usernameError = MutableStateFlow<CommonString?>(null)
    /** The first commit states no password rule beyond "not empty" (SsoLoginViewModel), so none is listed. */
    override val constraints = MutableStateFlow(emptyList<Pair<CommonString, Boolean>>())
    override val passwordRules = MutableStateFlow(false)
    /**
     * Starts at the empty-password label, so the screen has a value before any typing.
     */
    override val passwordStrength = MutableStateFlow<CommonString>(strength(""))
    override val isLoading = MutableStateFlow(false)
    override val isCreateAccountEnabled = MutableStateFlow(false)
    override val termsAccepted = MutableStateFlow(false)
    override val verificationCode = MutableStateFlow("")
    override val verificationError = MutableStateFlow<CommonString?>(null)

    override fun email() = email
    override fun emailError() = emailError
    override fun password() = password
    override fun username() = username
    override fun usernameError() = usernameError

    override fun onEmailChanged(email: String) {
        this.email.value = email
        // An empty field shows no error, so a cleared field is not flagged. Typing also replaces a
        // taken or unknown error left by a failed create.
        emailError.value = if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()) null
        else ResStringWithParams(R.string.ui_sso_register_email_invalid)
        update()
    }

    override fun onPasswordChanged(password: String) {
        this.password.value = password
        passwordStrength.value = strength(password)
        update()
    }

    /** 1 to 128 characters: a letter, digit or _ first, then letters, digits and -_.+ */
    override fun onUsernameChanged(username: String) {
        this.username.value = username
        // The whole string must match: "a.b" passes, "-ab" fails on its first character, and 129
        // characters fail on length.
        usernameError.value = if (username.isEmpty() || USERNAME.matches(username)) null
        else ResStringWithParams(R.string.ui_sso_register_username_invalid)
        update()
    }

    override fun onTermsCheckedChange(checked: Boolean) {
        termsAccepted.value = checked
        update()
    }

    override fun onPasswordRuleCheckedChange() {
        // Flips the flag on each call. It does not go through update, so it never changes whether
        // the button is enabled.
        passwordRules.value = !passwordRules.value
    }

    private fun update() {
        // An unknown server error still counts as valid, so the user can retry after a failed
        // create. A 409 taken error blocks the button until the e-mail is edited, and loading
        // blocks it so a second tap cannot start another request.
        isCreateAccountEnabled.value = email.value.isNotEmpty() &&
            (emailError.value == null || emailError.value == ResStringWithParams(R.string.ui_sso_error_unknown)) &&
            username.value.isNotEmpty() && usernameError.value == null &&
            password.value.isNotEmpty() && termsAccepted.value && !isLoading.value
    }

    override fun onCreateAccount(scope: CoroutineScope) {
        // Ignores calls while the form is invalid or a request is running.
        if (!isCreateAccountEnabled.value) return
        // Raising isLoading before update disables the button at once, before the request is made.
        isLoading.value = true
        update()
        // The e-mail is trimmed but the username and password are sent as typed. doFinally clears
        // loading after success or failure alike, and update then re-enables the button if the
        // form is still valid.
        disposables.add(
            sessionVm.requireSession().ssoClient.createAccount(email.value.trim(), username.value, password.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false; update() }
                .subscribe({ navigate("verification") }, { error ->
                    if (error is HttpException && error.code() == 409) {
                        // HTTP 409 Conflict is shown as the e-mail being taken.
                        emailError.value = ResStringWithParams(R.string.ui_sso_register_email_taken)
                    } else {
                        // Every other failure, HTTP or not, is shown as an unknown error, and
                        // update still lets the user retry.
                        emailError.value = ResStringWithParams(R.string.ui_sso_error_unknown)
                    }
                })
        )
    }

    override fun onSignIn(scope: CoroutineScope) = navigate("login")

    override fun onBackClick() = navigate("back")

    override fun onEditEmail() = navigate("back")

    override fun onVerificationCodeChanged(code: String) {
        // Keeps only digits, so pasting "12 34-56" stores "123456". Each edit also clears the last
        // verification error.
        verificationCode.value = code.filter { it.isDigit() }
        verificationError.value = null
    }

    /** The verified account is handed back as a new account's sign-in result. */
    override fun onVerify() {
        // The session is read once, so the same session's storage and PKCE params feed the mapping
        // of the result.
        val session = sessionVm.requireSession()
        // Success posts the built response through sessionVm.postResult. Any failure, whether in
        // the request or the mapping, shows the invalid-code message.
        disposables.add(
            session.ssoClient.verifyEmail(verificationCode.value)
                .map { AuthResponseFactory.create(it, session.ssoStorage, session.pkceParams, true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sessionVm.postResult(it) }, { verificationError.value = ResStringWithParams(R.string.ui_sso_mfa_code_error_invalid) })
        )
    }

    companion object {
        private val USERNAME = Regex("^\\w[-_.+A-Za-z\\d]{0,127}$")

        /** No strength scale is stated either: only an empty password is named as such. */
        fun strength(password: String): CommonString =
            if (password.isEmpty()) ResStringWithParams(R.string.ui_sso_register_password_strength_empty) else TextString("")
    }
}
