/*
 * Draws the body of the setup status screen from a SelectedSetupUiState. It shows a headline for
 * in-progress, successful or all-failed setup, then a count line with an optional retry link, then
 * the selected-device list filling the remaining height. Once all setups are completed it adds
 * continue and dismiss buttons. The dismiss button only sets a local flag that shows DismissSheet,
 * whose dismissal clears the flag and whose cancel goes to the caller's onCancel.
 */
package app.devicesetup

import com.ui.unifi.play.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary

@Composable
public fun ColumnScope.SetupStatusContent(
    uiState: SelectedSetupUiState,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
) {
    // The flag lives only in this composition and starts false whenever the content enters it
    // again.
    var showDismissDialog by remember { mutableStateOf(false) }
    val state = uiState
    // Checked in order: unfinished setup gives the setting text, and finished setup with not every
    // device failed gives the success text. So completed with isAllFailed false shows success even
    // when some devices failed.
    val resId =
        if (!state.isAllCompleted) {
            R.string.text_setup_setting
        } else if (!state.isAllFailed) {
            R.string.text_setup_complete_with_success
        } else {
            R.string.text_setup_setting_failed
        }
    // After completion the failed count is shown if any failed, else the success count; before
    // completion the count still setting up is shown. Example: completed with failedCount 2
    // formats text_setup_adopting_retry_n with 2.
    val statusText =
        if (state.isAllCompleted) {
            if (state.failedCount > 0) {
                stringResource(R.string.text_setup_adopting_retry_n, state.failedCount)
            } else {
                stringResource(R.string.text_setup_adopting_complete_m, state.successCount)
            }
        } else {
            stringResource(R.string.text_setup_tap_retry_n, state.settingUpCount)
        }
    Text(
        text = stringResource(resId),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title.large.copy(
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        ),
    )
    // Status text and retry link share a Box, so the link overlays the top end while the status
    // text starts 32 dp in.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
    ) {
        Text(
            text = statusText,
            modifier = Modifier.padding(start = 32.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body.small.copy(color = AppTheme.colors.text.secondary),
        )
        // Retry visibility follows isShowRetry alone, whatever the completion state.
        if (state.isShowRetry) {
            Text(
                text = stringResource(R.string.button_setup_retry),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 16.dp)
                    .clickable(onClick = onRetry),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body.small.copy(color = AppTheme.colors.text.link),
            )
        }
    }
    // weight(1f) gives the list all height left by the texts and buttons, which keeps the buttons
    // at the bottom.
    SelectedDeviceList(
        modifier = Modifier.weight(1f),
        selectedDevices = state.selectedDevices,
    )
    if (state.isAllCompleted) {
        // Continue shows only once all setups are completed and is disabled when all of them
        // failed.
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            onClick = onContinue,
            enabled = !state.isAllFailed,
            text = stringResource(R.string.continue_string),
        )
        // Dismiss is offered only when at least one setup failed.
        if (state.failedCount > 0) {
            UiButtonPlain(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                onClick = { showDismissDialog = true },
                text = stringResource(R.string.button_setup_dismiss),
            )
        }
    }
    Spacer(Modifier.height(16.dp))
    // DismissSheet exists only while the flag is set; onDismissDialog resets the flag, while
    // onCancel is passed through unchanged and does not reset it here.
    if (showDismissDialog) {
        DismissSheet(
            onDismissDialog = { showDismissDialog = false },
            onCancel = onCancel,
        )
    }
}
