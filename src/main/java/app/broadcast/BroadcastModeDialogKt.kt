/*
 * Shows a bottom-anchored dialog that explains each streaming broadcast mode, one row per mode
 * with a title and a description, followed by a confirm button. showBottomSheet wraps
 * ConfirmDialog in UiDialog, and ConfirmDialog builds one ModeDescription per enum entry. Both the
 * dismiss request and the confirm button call the same callback, so the caller owns the dialog's
 * visibility. getModeTitleRes maps each mode to its title string and is shared with the mode
 * selector list.
 */
package app.broadcast

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.screens.withDpLineHeight
import app.ui.sheet.Anchor
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import app.ui.dialog.UiDialog

@Composable
fun showBottomSheet(
    onDismissDialog: () -> Unit,
) {
    // Both an outside dismiss request and the button inside the content call onDismissDialog, so
    // every way of closing ends in the same caller state change.
    UiDialog(
        anchorPoint = Anchor.BOTTOM,
        onDismissRequest = onDismissDialog,
        content = { ConfirmDialog(onDismissDialog) }
    )
}

@Composable
fun ModeDescription(
    modifier: Modifier, mode: StreamBroadcastingMode
) {
    // heightIn(min = 88.dp) keeps each mode row at least that tall even when its texts are short.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the row width that remains after padding.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(mode.getModeTitleRes()),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title.medium.withDpLineHeight(
                    24.dp
                )
            )
            Text(
                text = stringResource(when (mode) {
                    StreamBroadcastingMode.OFF -> R.string.streaming_off_description
                    StreamBroadcastingMode.ZONE_ONLY -> R.string.streaming_zone_only_description
                    StreamBroadcastingMode.ZONE_AND_DEVICES -> R.string.streaming_zone_and_devices_description
                }),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.body.medium.withDpLineHeight(20.dp)
            )
        }
    }
}

@Composable
fun ConfirmDialog(
    onDismissDialog: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        UiToolbar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.broadcast_section_title))
        // entries yields modes in declaration order, so the rows appear in the same order as in
        // the selector.
        StreamBroadcastingMode.entries.forEach { ModeDescription(Modifier, it) }
        // The platform "OK" string labels the button, and pressing it closes the dialog through
        // the same callback as a dismiss request.
        ActionButtonContent(
            Modifier.fillMaxWidth().padding(16.dp),
            stringResource(android.R.string.ok),
            onDismissDialog,
        )
    }
}

@Composable
fun StreamBroadcastingMode.getModeTitleRes(): Int {
    // Adding an enum value breaks compilation here until it has a title, which keeps the dialog
    // and the selector in step.
    return when (this) {
        StreamBroadcastingMode.OFF -> R.string.streaming_off
        StreamBroadcastingMode.ZONE_ONLY -> R.string.streaming_zone_only
        StreamBroadcastingMode.ZONE_AND_DEVICES -> R.string.streaming_zone_and_devices
    }
}
