package app.ui.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.device.flow.UiSectionContent
import app.form.SheetContent
import app.setup.ui.NavigateCallback
import app.ui.screens.withContentPadding
import app.util.text.StringUtils2
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import ui.component.list.UiContentCard
import ui.component.list.UrlClickable

/**
 * Settings screen body: a card with the setup and settings actions, then a card whose description
 * links to the releases page above the support, legal and account entries. Null callbacks are
 * passed to SheetContent unchanged.
 */
internal class ScaffoldContent(
    private val pairingAction: NavigateCallback,
    private val onSpotifyClick: (() -> Unit)?,
    private val onAdminLockClick: (() -> Unit)?,
    private val onVolumeLimitsClick: (() -> Unit)?,
    private val onAlarmsClick: (() -> Unit)?,
    private val onQuietClick: (() -> Unit)?,
    private val onUpdatesClick: (() -> Unit)?,
    private val onReportProblemClick: (() -> Unit)?,
    private val onComplianceClick: (() -> Unit)?,
    private val context: Context,
) : @Composable ColumnScope.() -> Unit {
    @OptIn(ExperimentalTextApi::class)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.withContentPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            UiContentCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                UiSectionContent(
                    setupAction = pairingAction,
                    settingsAction = onSpotifyClick,
                )
            }

            // Fixed text formatted into the "what's new" label, not read from the package.
            val versionName = "1.6.0"
            // This local shadows the constructor's context. It feeds the link launcher, while
            // SheetContent gets the constructor value through this@ScaffoldContent.
            val context = LocalContext.current
            val colors = UiTheme.colors
            val whatsNewLabel = stringResource(R.string.setting_whats_new_label, versionName)
            val whatsNewSuffix = stringResource(R.string.whats_new_value)
            // Keyed on colors so the green link span is rebuilt when the theme colors change.
            val urlAnnotatedString = remember(colors) {
                UrlClickable(
                    buildAnnotatedString {
                        append(whatsNewLabel)
                        // Two spaces separate the label from the link text. Only the suffix after
                        // them carries the URL annotation and the green style.
                        append(StringUtils2.repeat(2, " "))
                        withAnnotation(UrlAnnotation("https://community.example/releases")) {
                            withStyle(
                                SpanStyle(
                                    color = colors.current().colors.colorGreenDiode,
                                )
                            ) {
                                append(whatsNewSuffix)
                            }
                        }
                    },
                    CustomTabLauncher(context, 0),
                )
            }

            UiContentCard(
                modifier = Modifier.fillMaxWidth(),
                description = urlAnnotatedString,
            ) {
                SheetContent(
                    onAdminLockClick = onAdminLockClick,
                    onVolumeLimitsClick = onVolumeLimitsClick,
                    onAlarmsClick = onAlarmsClick,
                    onQuietClick = onQuietClick,
                    onUpdatesClick = onUpdatesClick,
                    onReportProblemClick = onReportProblemClick,
                    onComplianceClick = onComplianceClick,
                    context = this@ScaffoldContent.context,
                )
            }
        }
    }
}
