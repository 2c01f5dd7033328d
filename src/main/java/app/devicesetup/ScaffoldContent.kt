/*
 * Lays out a padded column with an instructions card on top and an available devices section
 * below, both driven by SelectWifiUiState. As a composable ColumnScope function value it fits a
 * content slot. The device section shows nothing, an empty-state message or the selectable list,
 * depending on the scan result, and hands listHandler on to that list.
 */
package app.devicesetup

import app.ui.screens.ButtonLayoutScope
import app.ui.scaffold.InstructionsContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.actions.SelectWifiUiState
import app.ui.empty.EmptyState
import app.ui.devices.SectionComponents
import com.ui.unifi.play.R
import ui.component.list.UiContentCard

class ScaffoldContent(
    private val uiState: SelectWifiUiState,
    private val listHandler: ButtonLayoutScope
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                Column {
                    SectionComponents(
                        title = stringResource(R.string.header_instructions),
                    )
                    UiContentCard(content = InstructionsContent(uiState, 2))
                }
                Column(modifier = Modifier.weight(1f)) {
                    // This section's column takes weight from the outer Column's scope, so it
                    // fills the height left after the instructions; its header is enabled only
                    // while the device list is null.
                    SectionComponents(
                        title = stringResource(R.string.header_available_devices),
                        enabled = uiState.availableDevices == null
                    )
                    // null while the scan is still running
                    when (val availableDevices = uiState.availableDevices) {
                        null -> {}
                        // The when subject is compared with equals, so any empty list matches
                        // here, whatever its element type.
                        emptyList<Any>() -> {
                            EmptyState(
                                modifier = Modifier.fillMaxWidth(),
                                icon = R.drawable.ic_info_outline,
                                iconSize = 64.dp,
                                spacing = 64.dp,
                                title = stringResource(R.string.no_devices_found),
                                message = stringResource(R.string.please_try_scanning_again)
                            )
                        }

                        else -> {
                            SelectDevicesList(availableDevices, listHandler)
                        }
                    }
                }
            }
        )
    }
}
