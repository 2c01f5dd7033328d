/*
 * Renders the broadcast mode section: a header whose action opens the explanatory bottom sheet,
 * and a card with one selectable row per mode. The chosen mode is not stored here. It comes from
 * the caller, and clicks are only reported through onModeSelected, so the checked row moves only
 * when the caller passes a new mode.
 */
package app.broadcast

import com.ui.unifi.play.R
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui.columns.UiColumnWithDividers
import app.ui.devices.SectionHeader
import app.ui.screens.OptionRow
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import ui.component.list.UiContentCard

@Composable
fun ModeSelector(
    mode: StreamBroadcastingMode, onModeSelected: (StreamBroadcastingMode) -> Unit
) {
    // Only the dialog's visibility is local state. The header action sets it to true and the
    // dialog's dismiss callback sets it back to false.
    var showConfirmDialog by remember { mutableStateOf(false) }
    // The list is built once and kept across recompositions. An immutable list gives Compose a
    // stable collection to iterate.
    val options = remember { StreamBroadcastingMode.entries.toImmutableList() }
    Column(verticalArrangement = Arrangement.Top) {
        SectionHeader(title = stringResource(R.string.broadcast_section_title), onAction = { showConfirmDialog = true })
        UiContentCard(
            content = {
                UiColumnWithDividers {
                    options.forEach { i ->
                        OptionRow(
                            title = stringResource(i.getModeTitleRes()),
                            isSelected = mode == i,
                            onClick = { onModeSelected(i) }
                        )
                    }
                }
            }
        )
    }
    // The dialog is composed only while the flag is true, so resetting it on dismiss removes the
    // dialog on the next recomposition.
    if (showConfirmDialog) showBottomSheet(onDismissDialog = { showConfirmDialog = false })
}
