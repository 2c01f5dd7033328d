package app.volume

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.VolumeSettingItem
import com.ui.core.ui.common.CommonIcon
import content.description.TintedResIcon
import ui.component.list.UiContentCard

// Sample devices
private val previewDevices = listOf(
    Device("123", 40, 25, "Bedroom", true),
    Device("125", 80, 25, "Living Room ".repeat(4), true),
    Device("125", 80, 25, "Living Room", false)
)

/**
 * The body of SettingsCardContent kind 4: the device's level with its limit as the badge, and the
 * icon, which onActionClick answers. Kind 4 casts the device, so a null device fails there too.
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
        content = {
            VolumeSettingItem(enabled = device!!.enabled, title = stringResource(2131886428), value = device.value,
                badgeCount = device.limit, icon = icon, onVolumeChange = { setDeviceVolume(device, it) }, onIconClick = onActionClick)
        }
    )
}

/**
 * setVolume and onActionClick may be null; isEnabled is a nullable Int, not a Boolean.
 */
@Composable
internal fun GroupVolumeRow(groupVolume: GroupVolumeInfo,
                            setVolume: (suspend (Int) -> Unit)?,
                            isEnabled: Int?,
                            onActionClick: (() -> Unit)?) {

    // The 8 dp top padding spaces this card from whatever sits above it.
    UiContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        content = {
            // SettingsCardContent kind 5: isEnabled is the icon's resource id, the padding is fixed.
            VolumeSettingItem(enabled = groupVolume.enabled, title = stringResource(2131886428), value = groupVolume.level,
                icon = isEnabled?.let { TintedResIcon(it) }, padding = PaddingValues(horizontal = 16.dp, vertical = 13.dp),
                onVolumeChange = setVolume ?: {}, onIconClick = onActionClick ?: {})
        }
    )
}
