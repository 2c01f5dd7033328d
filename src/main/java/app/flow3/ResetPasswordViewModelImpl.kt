package app.flow3

import android.util.Patterns
import app.sso.SsoViewModel
import com.ui.core.ui.sso.R
import com.ui.unifi.core.sso.exceptions.UserNotFoundException
import content.description.CommonString
import content.description.ResStringWithParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends the reset e-mail through the session's sign-in client. The screen's states are set by
 * ResetPasswordStateSetter: initial, e-mail sent (1), verification (0). [onDone] leaves the
 * screen (back to sign in).
 */
class ResetPasswordViewModelImpl(private val sessionVm: SsoViewModel, private val onDone: () -> Unit) : ResetPasswordViewModel() {
    val titleState = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_reset_password_title_reset_password))
    val subtitleState = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_reset_password_subtitle))
    val errorMessage = MutableStateFlow<CommonString?>(null)
    val emailState = MutableStateFlow(sessionVm.requireSession().ssoStorage.ssoEmail.orEmpty())
    val emailEditableState = MutableStateFlow(true)
    val canSendEmailState = MutableStateFlow(true)
    val sendButtonTextState = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_reset_password_button_send_reset_email))
    val sendButtonEnabledState = MutableStateFlow(true)
    val dialogVisibleState = MutableStateFlow(false)
    val contentVisibleState = MutableStateFlow(false)
    val dialogTextState = MutableStateFlow<CommonString>(ResStringWithParams(R.string.ui_sso_reset_password_dialog_resend_email))

    override val titleFlow = titleState
    override val subtitleFlow = subtitleState
    override val errorFlow = errorMessage
    override val emailFlow = emailState
    override val emailEditableFlow = emailEditableState
    override val canSendEmailFlow = canSendEmailState
    override val sendButtonTextFlow = sendButtonTextState
    override val sendButtonEnabledFlow = sendButtonEnabledState
    override val dialogVisibleFlow = dialogVisibleState
    override val contentVisibleFlow = contentVisibleState
    override val dialogTextFlow = dialogTextState
    override val eventFlow = MutableSharedFlow<ResetPasswordAction>(extraBufferCapacity = 1)

    init {
        ResetPasswordStateSetter(this, 2).call()
    }

    override fun onEmailChanged(email: String) {
        emailState.value = email
        errorMessage.value = null
    }

    /** A malformed e-mail is refused here; the service's refusals show under the field. */
    override fun onSendClick() {
        val email = emailState.value.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorMessage.value = ResStringWithParams(R.string.ui_sso_register_email_invalid)
            return
        }
        sendButtonEnabledState.value = false
        sendButtonTextState.value = ResStringWithParams(R.string.ui_sso_reset_password_button_sending)
        // No captcha provider is in this app; the token is left empty.
        disposables.add(
            sessionVm.requireSession().ssoClient.forgotPassword(email, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ResetPasswordStateSetter(this, 1).call() }, { error ->
                    ResetPasswordStateSetter(this, 2).call()
                    errorMessage.value = ResStringWithParams(
                        when (error) {
                            is UserNotFoundException -> R.string.ui_sso_reset_password_user_not_found
                            is IOException -> R.string.ui_sso_login_error_network
                            else -> R.string.ui_sso_reset_password_unexpected_error
                        }
                    )
                })
        )
    }

    /** The link was used: back to sign in with the new password. */
    override fun onResetClick() = onDone()

    /** Asks whether to send the e-mail again (the dialog). */
    override fun onNotReceivedClick() {
        eventFlow.tryEmit(SendEmail(emailState.value))
    }

    /** The dialog's answer: send again from the verification state, or just close it. */
    fun onDialogAnswer(resend: Boolean) {
        eventFlow.tryEmit(ResetPasswordAction.CLEAR)
        if (resend) {
            ResetPasswordStateSetter(this, 0).call()
            onSendClick()
        }
    }

    override fun onBackClick() = onDone()
}
