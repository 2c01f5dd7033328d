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
import com.ui.core.ui.theme.UiTheme
import androidx.compose.ui.platform.LocalContext
import app.ui.screens.withDpLineHeight
import app.ui.settings.UiSettingsBase

class ReportProblemCardContent(
    private val showErrorMessage: Boolean,
    private val onLinkClick: (String) -> Unit,
    private val isLoading: Boolean,
    private val uiState: () -> Unit
) {

    /**
     * showErrorMessage switches both the body text and the button label, so the two always match.
     */
    @Composable
    operator fun invoke() {
        if (showErrorMessage) {
            // The error message is plain text with no link, unlike the clickable body below.
            Text(
                text = stringResource(R.string.support_report_problem_sorry_message),
                modifier = Modifier.padding(16.dp),
                style = UiTheme.typography.body.medium.withDpLineHeight(24.dp),
                color = UiTheme.colors.text.primary
            )
        } else {
            val annotatedText = EmailAnnotatedText(LocalContext.current)
            ClickableText(
                text = annotatedText,
                modifier = Modifier.padding(16.dp),
                style = UiTheme.typography.body.medium
                    .copy(color = UiTheme.colors.text.primary)
                    .withDpLineHeight(24.dp),
                // Only an "email" annotation under the tap counts: its address goes to onLinkClick.
                onClick = remember(annotatedText, onLinkClick) {
                    { offset: Int ->
                        val range = annotatedText.getStringAnnotations("email", offset, offset).firstOrNull()
                        if (range != null) onLinkClick(range.item)
                    }
                }
            )
        }
        // The button is disabled by the same flag that shows the spinner, so the spinner only
        // appears while it cannot be pressed.
        // A settings row in the brand colour (the blue button variant) with the spinner trailing.
        UiSettingsBase(
            modifier = Modifier,
            title = stringResource(if (showErrorMessage) R.string.tv_error_check_internet_connection else R.string.mail_play_button_text),
            textColor = UiTheme.colors.accents.brand.base,
            enabled = !isLoading,
            onClick = uiState,
            trailingContent = { with(LoadingIndicatorContent(isLoading)) { invoke() } },
            content = null,
        )
    }
}
