/*
 * Renders setup devices one per row inside a column that draws a horizontal divider between rows.
 * Card only wraps Content in that column. Content picks each row's form from checkboxEnabled:
 * either a DeviceNameItem that reports toggles and records name validity in deviceNameValidStates,
 * or a DeviceItemCard that reports clicks. Either way, the callbacks receive the row's own device.
 */
package app.devicesetup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.audio3.DeviceItemCard
import app.audio3.DeviceNameItem
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.columns.ColumnWithDividers
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

object DeviceListContent {
    @Composable
    fun ColumnScope.Card(
        devices: List<StateDeviceItemData>,
        checkboxEnabled: Boolean,
        onDeviceToggle: (StateDeviceItemData, Boolean) -> Unit,
        deviceNameValidStates: MutableState<Any?>,
        onItemClicked: (StateDeviceItemData, Boolean) -> Unit,
    ) {
        ColumnWithDividers(divider = { HorizontalDivider() }) {
            Content(devices, checkboxEnabled, onDeviceToggle, deviceNameValidStates, onItemClicked)
        }
    }

    @Composable
    private fun ColumnScope2.Content(
        devices: List<StateDeviceItemData>,
        checkboxEnabled: Boolean,
        onDeviceToggle: (StateDeviceItemData, Boolean) -> Unit,
        deviceNameValidStates: MutableState<Any?>,
        onItemClicked: (StateDeviceItemData, Boolean) -> Unit,
    ) {
        for (data in devices) {
            if (checkboxEnabled) {
                DeviceNameItem(
                    modifier = null,
                    deviceItem = data,
                    onDeviceToggle = { isChecked ->
                        onDeviceToggle(data, isChecked)
                    },
                    onDeviceSelectionChange = remember {
                        // Id 0 makes the updater merge deviceId to isChecked into a map, so
                        // deviceNameValidStates must hold a Map<String, Boolean> here or its cast
                        // fails.
                        DeviceSelectionUpdater(deviceNameValidStates, 0)
                    }
                )
                continue
            }
            // Reached only when checkboxEnabled is false, because the checkbox branch ends with
            // continue.
            DeviceItemCard(
                item = data,
                withDivider = false,
                showSelection = true,
                isDeviceFirmwareUpdateAvailable = data.isSelected,
                onItemClicked = {
                    onItemClicked(data, it)
                }
            )
        }
    }
}
