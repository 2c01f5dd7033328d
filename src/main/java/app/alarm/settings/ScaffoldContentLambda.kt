/*
 * Fills the scaffold's content slot with a rounded, card-coloured lazy list of DeviceRow entries
 * built from the devices in the state.
 */
package app.alarm.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.screens.withContentPadding
import com.ui.core.ui.theme.UiTheme as AppTheme

class ScaffoldContentLambda(
    val uiState: DevicesUiState,
    val actions: (String) -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Clip comes before background, so the card colour is cut to the rounded corners.
        val mo2 = Modifier.fillMaxWidth().withContentPadding().clip(
            RoundedCornerShape(
                AppTheme.spacing.cornerRadius,
            ),
        )

        val mo3 = mo2.background(AppTheme.colors.surfaces.layers.card)

        // One row a device; a tap passes the row's device id to actions.
        LazyColumn(mo3) {
            // No key is given, so rows are tracked by their position in the list.
            items(uiState.devices) { device ->
                DeviceRow(device) { actions(device.id) }
            }
        }
    }
}
