package app.flow3

import app.viewmodel.BaseViewModel
import content.description.CommonString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What the reset-password screen asks: the e-mail to send to, and resending it. */
sealed class ResetPasswordAction {
    object CLEAR : ResetPasswordAction()
}

/**
 * The reset-password screen: the user names the account's e-mail, the sign-in service mails a
 * reset link, and the screen then offers to go back and sign in or to send it again.
 */
abstract class ResetPasswordViewModel : BaseViewModel() {
    abstract val titleFlow: StateFlow<CommonString>
    abstract val subtitleFlow: StateFlow<CommonString>
    abstract val errorFlow: StateFlow<CommonString?>
    abstract val emailFlow: StateFlow<String>
    abstract val emailEditableFlow: StateFlow<Boolean>
    abstract val canSendEmailFlow: StateFlow<Boolean>
    abstract val sendButtonTextFlow: StateFlow<CommonString>
    abstract val sendButtonEnabledFlow: StateFlow<Boolean>
    abstract val dialogVisibleFlow: StateFlow<Boolean>
    abstract val contentVisibleFlow: StateFlow<Boolean>
    abstract val dialogTextFlow: StateFlow<CommonString>
    abstract val eventFlow: MutableSharedFlow<ResetPasswordAction>

    abstract fun onEmailChanged(email: String)

    abstract fun onSendClick()

    abstract fun onResetClick()

    abstract fun onNotReceivedClick()

    abstract fun onBackClick()
}
