package mfa

import androidx.lifecycle.ViewModel
import app.auth.mapping.AuthResponseFactory
import app.sso.SsoViewModel
import com.ui.core.ui.sso.R
import com.ui.unifi.core.http.exceptions.LoginFailedException
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import content.description.CommonString
import content.description.ResStringWithParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the MFA screens ask of the sheet that hosts them. */
sealed interface MfaEvent

/** Close the sheet (the lost-access prompt was dismissed). */
object ButtonBlock : MfaEvent

class MfaEvents {
    val flow = MutableSharedFlow<MfaEvent>(extraBufferCapacity = 1)

    fun dispatch(event: MfaEvent) {
        flow.tryEmit(event)
    }
}

/**
 * The second-factor step of a sign-in: which method is in use and the code the user typed. A
 * right code finishes the sign-in through the session; a wrong one shows an error.
 */
class MfaViewModel : ViewModel() {
    val events = MfaEvents()
    val code = MutableStateFlow("")
    val error = MutableStateFlow<CommonString?>(null)
    val verifying = MutableStateFlow(false)
    private val disposables = CompositeDisposable()

    fun methods(sessionVm: SsoViewModel): MfaMethods? = sessionVm.requireSession().mfaParams?.methods

    /** The method the user picked, else the account's default. */
    fun method(sessionVm: SsoViewModel): TwoFaAuthenticator? = methods(sessionVm)?.let { it.selectedMethod ?: it.primaryMethod }

    fun select(sessionVm: SsoViewModel, method: TwoFaAuthenticator) {
        methods(sessionVm)?.selectedMethod = method
        code.value = ""
        error.value = null
    }

    fun onCodeChanged(value: String) {
        code.value = value.filter { it.isLetterOrDigit() }
        error.value = null
    }

    /** Codes are six digits (recovery codes longer); a shorter code is refused without a call. */
    fun verify(sessionVm: SsoViewModel) {
        val method = method(sessionVm) ?: return
        val session = sessionVm.requireSession()
        if (code.value.length < 6) {
            error.value = ResStringWithParams(invalidCode(method))
            return
        }
        verifying.value = true
        disposables.add(
            session.ssoClient.verifyMfaCode(method.id, code.value)
                .map { AuthResponseFactory.create(it, session.ssoStorage, session.pkceParams, false) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { verifying.value = false }
                .subscribe({ sessionVm.postResult(it) }, { e ->
                    error.value = ResStringWithParams(
                        when (e) {
                            is UnauthorisedException, is LoginFailedException -> invalidCode(method)
                            is IOException -> R.string.ui_sso_login_error_network
                            else -> R.string.ui_sso_error_unknown
                        }
                    )
                })
        )
    }

    private fun invalidCode(method: TwoFaAuthenticator) =
        if (method is TwoFaAuthenticator.Backup) R.string.ui_sso_mfa_code_error_invalid_recovery else R.string.ui_sso_mfa_code_error_invalid

    override fun onCleared() {
        disposables.clear()
    }
}
