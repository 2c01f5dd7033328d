/*
 * Renders one clickable row per Wi-Fi item in the setup state, and each click passes that row's
 * item to the supplied callback.
 */
package app.setup.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ui.unifi.play.viewmodel.data.WifiItemData
import app.ui.columns.UiColumnWithDividers
import app.ui.compose.WifiItemRows.WifiItemRow
import androidx.compose.ui.Modifier

// Variant 0 lists the Wi-Fi rows; any other variant wraps them in a column with dividers.
@Composable
fun ColumnScope.WifiListContent(
    state: WirelessSetupSelectWifiUiState,
    viewModel: (WifiItemData) -> Unit,
    variant: Int
) {
    if (variant == 0) {
        for (data in state.wifiItems) {
            // Keyed on both the callback and the item, so each row keeps the same click lambda
            // across recompositions until either one changes.
            val onClick = remember(viewModel, data) { { viewModel(data) } }
            WifiItemRow(Modifier, data, onClick)
        }
    } else {
        UiColumnWithDividers {
            // This call must pass 0, because a non-zero value would make it recurse again.
            WifiListContent(state, viewModel, 0)
        }
    }
}
