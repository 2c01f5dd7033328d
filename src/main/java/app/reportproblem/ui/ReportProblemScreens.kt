package app.reportproblem.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import app.support3.SupportFileResult
import app.support3.SupportInformation
import app.ui.SnackbarParams
import app.ui.scaffold.ScreenScaffold
import com.ui.core.ui.component.settings.UiSettingsCard
import com.ui.unifi.play.R
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import java.io.File
import kotlinx.coroutines.flow.Flow
import logging.AppLogger
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

// The Kotlin form of the decompiled ReportProblemScreenKt.java (listed: Composer-level code on
// merged lambda classes), with the same composition: event effect, scaffold with the form, and
// the support-information section.

/**
 * Collects one-off events for as long as this stays in composition; the key is constant, so new
 * callbacks do not restart collection.
 */
@Composable
fun ObserveReportEffect(events: Flow<SupportFileResult>, showSnackbar: (SnackbarParams) -> Unit, onErrorHandled: () -> Unit) {
    LaunchedEffect(Unit) { EventCollectingCoroutine(events, onErrorHandled, showSnackbar)(this) }
}

/**
 * The report-a-problem screen: the view model from Hilt unless one is given.
 */
@Composable
fun ReportProblemScreen(
    viewModel: ReportProblemViewModel? = null,
    showSnackbar: (SnackbarParams) -> Unit,
    onGoBack: () -> Unit,
) {
    val model = viewModel ?: hiltViewModel<ReportProblemViewModel>()
    ObserveReportEffect(model.events, showSnackbar, onGoBack)
    val uiState = model.state.collectAsState()
    ReportProblemContent(
        uiState.value.isMailAvailable,
        uiState.value.isPreparingSupportInformation,
        model::reportProblem,
        // Leaving cancels a bundle still being built.
        { model.job?.cancel(); onGoBack() },
        model::copyEmailToClipboard,
    )
    supportInformationSection(uiState.value.supportInformation, onGoBack)
}

/**
 * Full-screen layout: a back toolbar and the form.
 */
@Composable
fun ReportProblemContent(
    isMailAvailable: Boolean?,
    isPreparingSupportInformation: Boolean,
    onReportProblem: () -> Unit,
    onGoBack: () -> Unit,
    onCopyEmail: (String) -> Unit,
) {
    ScreenScaffold(
        topBar = {
            UiToolbar(title = stringResource(R.string.string_7f1202fb), navigation = BackAction.Instance, onNavigationClicked = onGoBack)
        },
        content = {
            ReportProblemForm(isPreparingSupportInformation, isMailAvailable, onReportProblem, onCopyEmail)(androidx.compose.foundation.layout.PaddingValues())
        },
    )
}

/**
 * Card version of the form, without a back action.
 */
@Composable
fun ReportProblemSheet(
    isMailAvailable: Boolean,
    isPreparingSupportInformation: Boolean,
    onReportProblem: () -> Unit,
    onCopyEmail: (String) -> Unit,
) {
    UiSettingsCard {
        ReportProblemCardContent(isMailAvailable, onCopyEmail, isPreparingSupportInformation, onReportProblem)()
    }
}

/**
 * Once the support bundle is built, hands it to a mail or share app (LaunchShareIntentEffect's
 * body: a failed launch is only logged); back from that app leaves the screen.
 */
@Composable
fun supportInformationSection(supportInformation: SupportInformation?, onGoBack: () -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoBack() }
    if (supportInformation == null) return
    val intent = remember(supportInformation) {
        val file = File(supportInformation.supportFile.path)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(supportInformation.supportEmail))
            .putExtra(
                Intent.EXTRA_TEXT,
                "${supportInformation.deviceModel}\nAndroid ${supportInformation.androidVersion}\n${supportInformation.appVersion}",
            )
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Intent.createChooser(send, null)
    }
    LaunchedEffect(intent) {
        runCatching { launcher.launch(intent) }.onFailure { AppLogger.error("Failed to launch share intent: $intent") }
    }
}
