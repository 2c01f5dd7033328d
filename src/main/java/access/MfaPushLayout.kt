/*
 * The push sign-in screen, shown while the push waits for approval and after it is denied. It
 * collects four flows of MfaPushViewModel: mfaState picks the title, subtitle and test tag;
 * buttonEnabled and buttonLabel drive the resend button; showOtherMethod decides whether the
 * other-method button is shown. The resend button writes back into mfaState and resendSubject, so
 * the texts return to waiting before the new push is asked for. Both buttons report onNavEvent
 * before anything else happens.
 */
package access

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import com.ui.core.ui.sso.R
import com.ui.core.ui.theme.UiTheme
import mfa.CountdownLabel
import text.ButtonText
import text.DynamicText
import text.ResourceText
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * A ResourceText is looked up by its resource. A DynamicText whose label is a CountdownLabel fills
 * that label's format string with its text. Any other DynamicText shows its text as it is.
 */
@Composable
private fun ButtonText.text(): String = when (this) {
    is ResourceText -> stringResource(resource)
    is DynamicText -> (label as? CountdownLabel)?.let { stringResource(it.format, text) } ?: text
}

/**
 * Waiting for the push to be approved on the user's phone, or told it was denied; resend comes
 * back when its countdown ends.
 */
@Composable
fun MfaPushLayout(viewModel: MfaPushViewModel, onBack: () -> Unit, onOtherMethod: () -> Unit) {
    // Only DENIED counts as denied; every other state shows the waiting title, subtitle and the
    // "mfa_push_waiting" tag.
    val denied = viewModel.mfaState.collectAsState().value == AccessState.DENIED
    Column(Modifier.fillMaxSize().background(UiTheme.colors.surfaces.layers.background)) {
        UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onBack)
        Text(
            stringResource(if (denied) R.string.ui_sso_mfa_push_denied_title else R.string.ui_sso_mfa_push_title),
            Modifier.fillMaxWidth().padding(16.dp).testTag(if (denied) "mfa_push_denied" else "mfa_push_waiting"),
            color = UiTheme.colors.text.primary,
            style = UiTheme.typography.title.medium,
        )
        Text(
            stringResource(if (denied) R.string.ui_sso_mfa_push_denied_subtitle else R.string.ui_sso_mfa_push_subtitle),
            Modifier.padding(horizontal = 16.dp),
            color = UiTheme.colors.text.secondary,
        )
        // The click runs in a fixed order: mfaState goes back to AUTH first, so the screen shows
        // the waiting texts again. Then the nav event is reported with otherMethod = false, and
        // only then does resendSubject emit.
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp).testTag("mfa_push_resend"),
            onClick = {
                viewModel.mfaState.value = AccessState.AUTH
                viewModel.onNavEvent(otherMethod = false)
                viewModel.resendSubject.onNext(Unit)
            },
            enabled = viewModel.buttonEnabled.collectAsState().value,
            text = viewModel.buttonLabel.collectAsState().value.text(),
        )
        // The button is present only while showOtherMethod is true. Its click reports otherMethod
        // = true before onOtherMethod leaves the screen.
        if (viewModel.showOtherMethod.collectAsState().value) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).testTag("mfa_other_method"),
                onClick = {
                    viewModel.onNavEvent(otherMethod = true)
                    onOtherMethod()
                },
                text = stringResource(R.string.ui_sso_mfa_auth_btn_another_method),
            )
        }
    }
}
