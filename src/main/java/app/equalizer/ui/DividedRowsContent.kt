/*
 * Draws one clickable row per preset inside a divider column; the scope parameter is not used.
 * Each row's click lambda is remembered against both callbacks and the preset, so it is rebuilt
 * only when one of them changes. The lambda applies the preset and then dismisses the dialog.
 */
package app.equalizer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.columns.UiColumnWithDividersScope as DividerColumnScope
import com.ui.core.ui.theme.UiTheme
import kotlinx.collections.immutable.ImmutableList

class DividedRowsContent(
    val presets: ImmutableList<PresetItem>,
    val onPresetClick: (PresetItem) -> Unit,
    val onDismissDialog: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: DividerColumnScope) {
        this.presets.forEach { preset ->
            val onClick = remember(onPresetClick, preset, onDismissDialog) {
                { onPresetClick(preset); onDismissDialog() }
            }
            // Because clickable comes before padding, the whole full-width row, padding included,
            // responds to taps; each row is at least 56dp tall.
            Row(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val style = UiTheme.typography.body.medium
                Text(
                    text = preset.name,
                    color = UiTheme.colors.text.primary,
                    style = style,
                )
            }
        }
    }
}
