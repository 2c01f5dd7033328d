/*
 * Builds a composable lambda that shows a bottom alert dialog. Its title is the password-strength
 * label for the given state, and its body lists each requirement as a bullet line. Both dismissing
 * the dialog and tapping its close button call onDismiss.
 */
package register

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ui.core.ui.sso.R
import app.ui.sheet.UiDialogAlertBottom
import text.Description

fun PasswordStrengthDialogTestTag(
    state: PasswordStrengthState,
    requirements: List<String>,
    onDismiss: () -> Unit
): @Composable () -> Unit {
    return {
        UiDialogAlertBottom(
            title = "${LocalContext.current.getString(R.string.ui_sso_register_password_strength)} ${passwordStrengthLabel(state)}",
            description = requirements.fold("") { acc, requirement ->
                "$acc• $requirement\n"
            }
                .let { description ->
                    Description(description)
                },
            onDismiss = onDismiss,
            dialogNegativeButton = stringResource(R.string.ui_sso_register_password_strength_dialog_close),
            onDialogNegativeButtonClick = onDismiss
        )
    }
}
