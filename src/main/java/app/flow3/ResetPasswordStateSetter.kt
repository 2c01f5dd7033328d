/*
 * Writes one of three fixed screen states into the view model's state holders, picked by the type
 * given at construction: 0 for verification, 1 for the reset e-mail sent state, and any other
 * value for the initial reset state. It implements Callable so the switch can run wherever a
 * Callable is accepted, and call returns true in every branch. Branches only assign fixed values,
 * so calling the same setter twice gives the same state.
 */
package app.flow3

import com.ui.core.ui.sso.R
import content.description.ResStringWithParams
import java.util.concurrent.Callable

class ResetPasswordStateSetter(
    private val viewModel: ResetPasswordViewModelImpl,
    private val type: Int,
) : Callable<Boolean> {

    override fun call(): Boolean {
        when (type) {
            // Verification state
            0 -> {
                // Type 0 matches the initial state in every visibility and editability flag; only
                // title, subtitle and send-button label differ.
                viewModel.titleState.value = ResStringWithParams(R.string.ui_sso_reset_password_title_verify)
                viewModel.subtitleState.value = ResStringWithParams(R.string.ui_sso_reset_password_subtitle_verify)
                viewModel.canSendEmailState.value = true
                viewModel.sendButtonEnabledState.value = true
                viewModel.sendButtonTextState.value =
                    ResStringWithParams(R.string.ui_sso_reset_password_button_resend_email)
                viewModel.dialogVisibleState.value = false
                viewModel.contentVisibleState.value = false
                viewModel.emailEditableState.value = true
            }
            // Reset e-mail sent state
            1 -> {
                viewModel.titleState.value =
                    ResStringWithParams(R.string.ui_sso_reset_password_title_reset_email_sent)
                viewModel.subtitleState.value = ResStringWithParams(R.string.ui_sso_reset_password_subtitle_sent)
                // Hides the send button and raises both dialogVisibleState and
                // contentVisibleState; sendButtonEnabledState and sendButtonTextState are not
                // touched, so they keep whatever an earlier call set.
                viewModel.canSendEmailState.value = false
                viewModel.dialogVisibleState.value = true
                viewModel.contentVisibleState.value = true
                viewModel.emailEditableState.value = false
                viewModel.dialogTextState.value =
                    ResStringWithParams(R.string.ui_sso_reset_password_dialog_resend_email)
                // Only this branch clears errorMessage; types 0 and the default leave any earlier
                // error in place.
                viewModel.errorMessage.value = null
            }
            // Initial reset password state
            else -> {
                viewModel.titleState.value =
                    ResStringWithParams(R.string.ui_sso_reset_password_title_reset_password)
                viewModel.subtitleState.value = ResStringWithParams(R.string.ui_sso_reset_password_subtitle)
                viewModel.canSendEmailState.value = true
                viewModel.sendButtonEnabledState.value = true
                viewModel.sendButtonTextState.value =
                    ResStringWithParams(R.string.ui_sso_reset_password_button_send_reset_email)
                viewModel.dialogVisibleState.value = false
                viewModel.contentVisibleState.value = false
                viewModel.emailEditableState.value = true
            }
        }
        return true
    }
}
