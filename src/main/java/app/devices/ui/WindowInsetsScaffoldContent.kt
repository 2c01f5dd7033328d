/*
 * Renders the update section: a header, then a card holding the check-for-updates row. When a
 * last-check time exists, the card also shows a summary of that date and time. Clicking the row
 * runs the supplied callback. The formatters arrive as MutableState values and are read during
 * composition.
 */
package app.devices.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.settings.UiSettingsBase
import app.ui.devices.SectionHeader
import app.ui.screens.withContentPadding
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import ui.component.list.Text as PlainText
import ui.component.list.UiContentCard

class WindowInsetsScaffoldContent(
    private val uiState: CheckForUpdateScreenState,
    private val dateFormatterState: MutableState<DateTimeFormatter>,
    private val timeFormatterState: MutableState<DateTimeFormatter>,
    private val callback: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.withContentPadding(),
        ) {
            SectionHeader(
                title = stringResource(id = R.string.install_title),
            )

            // A null timestamp leaves description null, so the card gets no bottom text. Otherwise
            // the epoch milliseconds become a zoned date-time in the device's default zone.
            val description = uiState.lastCheckedTimestampMillis
                ?.let {
                    Instant.ofEpochMilli(it)
                        .atZone(ZoneId.systemDefault())
                }
                ?.let {
                    // The date and time parts are taken from that zoned value and formatted
                    // separately. For example, a check at local 14:05 supplies the medium-style
                    // date and the short-style time as the two format arguments.
                    stringResource(
                        id = R.string.install_last_check_summary,
                        dateFormatterState.value.format(LocalDate.from(it)),
                        timeFormatterState.value.format(LocalTime.from(it))
                    ).let { PlainText(text = it) }
                }

            UiContentCard(
                content = {
                    // The check-for-updates row (UiSectionContent kind 19): spins and is disabled while checking.
                    UiSettingsBase(
                        Modifier, title = stringResource(2131886221),
                        leadingContent = { with(PlaySettingsButtonContent(uiState.isCheckingUpdate)) { Content() } },
                        trailingContent = null, content = null,
                        enabled = !uiState.isCheckingUpdate, onClick = callback,
                    )
                },
                bottom = description
            )
        }
    }
}
