package register

import app.viewmodel.BaseViewModel
import content.description.CommonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The create-account screen: e-mail, password and username, the password rules, the terms to
 * accept; then the e-mail is verified with the code the service mails.
 */
abstract class RegisterViewModel : BaseViewModel() {
    abstract fun email(): StateFlow<String>
    abstract fun emailError(): StateFlow<CommonString?>
    abstract fun password(): StateFlow<String>
    abstract fun username(): StateFlow<String>
    abstract fun usernameError(): StateFlow<CommonString?>

    /** The password rules, each with whether the password meets it. */
    abstract val constraints: StateFlow<List<Pair<CommonString, Boolean>>>
    abstract val passwordRules: StateFlow<Boolean>
    abstract val passwordStrength: StateFlow<CommonString>
    abstract val isLoading: StateFlow<Boolean>
    abstract val isCreateAccountEnabled: StateFlow<Boolean>
    abstract val termsAccepted: StateFlow<Boolean>
    abstract val verificationCode: StateFlow<String>
    abstract val verificationError: StateFlow<CommonString?>

    abstract fun onEmailChanged(email: String)
    abstract fun onPasswordChanged(password: String)
    abstract fun onUsernameChanged(username: String)
    abstract fun onTermsCheckedChange(checked: Boolean)
    abstract fun onPasswordRuleCheckedChange()
    abstract fun onCreateAccount(scope: CoroutineScope)
    abstract fun onSignIn(scope: CoroutineScope)
    abstract fun onBackClick()
    abstract fun onEditEmail()
    abstract fun onVerificationCodeChanged(code: String)
    abstract fun onVerify()
}
