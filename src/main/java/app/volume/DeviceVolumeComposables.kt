package app.volume

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio3.SettingsCardContent
import app.device.DispatchingReference
import com.ui.core.ui.common.CommonIcon
import ui.component.list.UiContentCard

// Sample devices
private val previewDevices = listOf(
    Device("123", 40, 25, "Bedroom", true),
    Device("125", 80, 25, "Living Room ".repeat(4), true),
    Device("125", 80, 25, "Living Room", false)
)

/**
 * The device may be null and is passed unchanged to SettingsCardContent.
 */
@Composable
internal fun DeviceVolumeRow(
    device: Device?,
    setDeviceVolume: (Device, Int) -> Unit,
    icon: CommonIcon?= null,
    onActionClick: () -> Unit
) {
    UiContentCard(
        modifier = Modifier.fillMaxWidth(),
        topContent = { SettingsCardContent(device, icon,setDeviceVolume,onActionClick) }
    )
}

/**
 * setVolume and onActionClick may be null; isEnabled is a nullable Int, not a Boolean.
 */
@Composable
internal fun GroupVolumeRow(groupVolume: GroupVolumeInfo,
                            setVolume: DispatchingReference<Double, GroupVolumeInfo>?,
                            isEnabled: Int?,
                            onActionClick: (() -> Unit)?) {

    // The 8 dp top padding spaces this card from whatever sits above it.
    UiContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        topContent = {
            SettingsCardContent(
                data = groupVolume,
                enabled = isEnabled,
                setVolume = setVolume,
                onActionClick = onActionClick
            )
        }
    )
}
