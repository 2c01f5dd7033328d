package app.reportproblem.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.torvetor.NavigationCallbacks
import app.player.ui.ActionFunction
import app.setup.ui.MultiCaseCallback
import com.ui.core.ui.theme.UiTheme
import app.ui.columns.SettingsCardScope
import app.ui.resources.StringResolver
import app.ui.screens.withDpLineHeight
import app.ui.settings.ButtonVariant
import app.ui.settings.UiSettingsButton

class ReportProblemCardContent(
    private val showErrorMessage: Boolean,
    private val onLinkClick: NavigationCallbacks,
    private val isLoading: Boolean,
    private val uiState: ActionFunction
) {

    /**
     * showErrorMessage switches both the body text and the button label, so the two always match.
     */
    @Composable
    operator fun SettingsCardScope.invoke() {
        if (showErrorMessage) {
            // The error message is plain text with no link, unlike the clickable body below.
            Text(
                text = stringResource(R.string.support_report_problem_sorry_message),
                modifier = Modifier.padding(16.dp),
                style = UiTheme.typography.body.medium.withDpLineHeight(24.dp),
                color = UiTheme.colors.text.primary
            )
        } else {
            val annotatedText = StringResolver.resolve(reportProblemBodyText)
            ClickableText(
                text = annotatedText,
                modifier = Modifier.padding(16.dp),
                style = UiTheme.typography.body.medium
                    .copy(color = UiTheme.colors.text.primary)
                    .withDpLineHeight(24.dp),
                onClick = remember(annotatedText, onLinkClick) {
                    MultiCaseCallback(
                        annotatedText = annotatedText,
                        onLinkClick = onLinkClick
                    )
                }
            )
        }
        // The button is disabled by the same flag that shows the spinner, so the spinner only
        // appears while it cannot be pressed.
        UiSettingsButton(
            text = stringResource(if (showErrorMessage) R.string.tv_error_check_internet_connection else R.string.mail_play_button_text),
            description = null,
            variant = ButtonVariant.BLUE,
            enabled = !isLoading,
            actionFunction = uiState,
            loadingContent = { with(LoadingIndicatorContent(isLoading)) { invoke() } }
        )
    }
}
