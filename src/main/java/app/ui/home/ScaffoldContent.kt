/*
 * Draws the body of the settings screen as a spaced column of two cards. The first card always
 * shows two rows, wired to the pairing action and to the second row's callback. The second card
 * lists optional entries, each shown only when its callback is non-null, ends with an About row,
 * and carries a clickable what's-new link. All click behaviour comes from the constructor, so the
 * caller decides which rows appear.
 */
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
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.screens.SettingsItem
import app.ui.settings.ButtonVariant
import content.description.TintedResIcon
import timber.log.Timber
import ui.icons.IconSet
import app.nav.graph.ExternalLinkAction
import app.setup.ui.NavigateCallback
import app.ui.screens.withContentPadding
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import ui.component.list.UiContentCard
import ui.component.list.TextUrlClickable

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
) {
    @OptIn(ExperimentalTextApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.withContentPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            UiContentCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // UiSectionContent kind 16: two fixed rows, the first fires the pairing action, the
                // second the settings action.
                SettingsItem(
                    icon = TintedResIcon(R.drawable.ic_soundtrack_app),
                    text = stringResource(R.string.string_7f1200c1),
                    onClick = pairingAction,
                )
                // A null callback still shows this row but with an empty click action, unlike the
                // rows of the lower card, which disappear on null.
                SettingsItem(
                    icon = TintedResIcon(R.drawable.ic_spotify_app),
                    text = stringResource(R.string.string_7f1202fe),
                    onClick = onSpotifyClick ?: {},
                )
            }

            // The version name is a fixed string formatted into the what's-new label.
            val versionName = "1.6.0"
            // This LocalContext value shadows the constructor's context inside the column. The
            // link handler below uses it, while the About row reaches the constructor field
            // explicitly.
            val context = LocalContext.current
            val colors = UiTheme.colors
            val whatsNewLabel = stringResource(R.string.setting_whats_new_label, versionName)
            val whatsNewSuffix = stringResource(R.string.whats_new_value)
            // Keyed only on colors: the annotated string and handler are rebuilt when the theme
            // colors change, but not when the label strings or the context change.
            val urlAnnotatedString = remember(colors) {
                TextUrlClickable(
                    buildAnnotatedString {
                        // The text reads label, two spaces, then the suffix. Only the suffix is
                        // wrapped in the URL annotation and tinted with the success accent, so
                        // only the suffix carries the link.
                        append(whatsNewLabel)
                        append(" ".repeat(2))
                        withAnnotation(UrlAnnotation("https://community.example/releases")) {
                            withStyle(
                                SpanStyle(
                                    color = colors.accents.success.base,
                                )
                            ) {
                                append(whatsNewSuffix)
                            }
                        }
                    },
                    // CustomTabLauncher kind 0: the URL opens in a Custom Tab; a failed launch is logged.
                    { url ->
                        runCatching { CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url)) }
                            .onFailure { error -> Timber.tag("CustomTabLauncher"); Timber.e(error, "Failed to launch URL: $url") }
                    },
                )
            }

            // The link text goes into the card's bottom slot rather than being added as a row.
            UiContentCard(
                modifier = Modifier.fillMaxWidth(),
                bottom = urlAnnotatedString,
            ) {
                // SheetContent's settings list (its kind other than 0): the entries in this fixed
                // order, each left out when its callback is null; About always shows.
                val buttonVariant = ButtonVariant.SECONDARY
                // Rows keep this fixed order, and each also block runs only for a non-null
                // callback. For example, a null onVolumeLimitsClick from the screen shortens the
                // list by one row.
                onAdminLockClick?.also { SettingsItem(icon = TintedResIcon(R.drawable.ic_admin_lock_24_two_toned), text = stringResource(R.string.marketplace_title), variant = buttonVariant, onClick = it) }
                onVolumeLimitsClick?.also { SettingsItem(icon = TintedResIcon(R.drawable.ic_volume_on_24_two_toned), text = stringResource(R.string.shared_addons_title), variant = buttonVariant, onClick = it) }
                onAlarmsClick?.also { SettingsItem(icon = TintedResIcon(R.drawable.ic_home_setting_alarm), text = stringResource(R.string.add_addons_title), variant = buttonVariant, onClick = it) }
                onQuietClick?.also { SettingsItem(icon = TintedResIcon(R.drawable.ic_home_setting_quiet), text = stringResource(R.string.create_addons_title), variant = buttonVariant, onClick = it) }
                onUpdatesClick?.also { SettingsItem(icon = IconSet.updateDownloadTwoToned, text = stringResource(R.string.addon_index_title), variant = buttonVariant, onClick = it) }
                onReportProblemClick?.also { SettingsItem(icon = IconSet.mailOpen, text = stringResource(R.string.digest_title), variant = buttonVariant, onClick = it) }
                onComplianceClick?.also { SettingsItem(icon = TintedResIcon(R.drawable.ic_compliance_24_two_toned), text = stringResource(R.string.spotify_title), variant = buttonVariant, onClick = it) }
                // About has no optional callback: it always shows and opens through
                // ExternalLinkAction, built from the constructor context with argument 5.
                SettingsItem(icon = IconSet.infoTwoToned, text = stringResource(R.string.about_title), variant = buttonVariant, onClick = ExternalLinkAction(this@ScaffoldContent.context, 5))
            }
        }
    }
}
