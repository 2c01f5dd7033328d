package app.device.flow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import app.volume.Device
import com.ui.core.ui.theme.UiTheme

/** Device id, new limit, and whether the drag has finished (then the limit is stored on the device). */
typealias VolumeLimitsActions = (String, Int, Boolean) -> Unit

@Composable
fun VolumeLimitsContent(devices: ItemList<Device>, setVolumeLimit: VolumeLimitsActions) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        DeviceVolumeList(devices, setVolumeLimit)
    }
}

/** One row a device: its name, the limit in percent, and a slider that sets it. */
@Composable
fun DeviceVolumeList(deviceVolumes: ItemList<Device>, actions: VolumeLimitsActions) {
    for (device in deviceVolumes) {
        // Seeded from the device; a drag moves it at once and the device's answer resets it.
        var limit by remember(device.id, device.limit) { mutableFloatStateOf((device.limit ?: 100).toFloat()) }
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("${device.name ?: device.id}: ${limit.toInt()}%", style = UiTheme.typography.body.medium,
                color = UiTheme.colors.text.primary)
            Slider(
                value = limit,
                onValueChange = { limit = it; actions(device.id, it.toInt(), false) },
                onValueChangeFinished = { actions(device.id, limit.toInt(), true) },
                valueRange = 0f..100f,
                enabled = device.enabled,
                modifier = Modifier.testTag("volumeLimit:${device.id}"),
            )
        }
    }
}
