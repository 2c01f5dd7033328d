package app.audio3

import androidx.compose.runtime.Composable
import app.ui.screens.SliderSettings
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

/**
 * A found device's row in the setup list: its name, checked while [isDeviceFirmwareUpdateAvailable]
 * (the callers pass the selection there); a tap reports the new selection to [onItemClicked].
 */
@Composable
fun DeviceItemCard(
    item: StateDeviceItemData,
    withDivider: Boolean,
    showSelection: Boolean,
    isDeviceFirmwareUpdateAvailable: Boolean,
    onItemClicked: (Boolean) -> Unit,
) {
    SliderSettings(
        title = item.title,
        checked = showSelection && isDeviceFirmwareUpdateAvailable,
        onValueChange = onItemClicked,
    )
}
