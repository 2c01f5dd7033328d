package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.settings.UiSettingsTextValueItem
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.device.DeviceInformationUiState
import ui.component.list.UiContentCard

/**
 * The device information card: one row per known value (name, model, group, firmware, connection,
 * MAC, IP); a value that is null is left out.
 */
@Composable
fun DeviceInformation(info: DeviceInformationUiState) {
    UiContentCard {
        InfoRow("Name", info.name)
        InfoRow("Model", info.model.name)
        InfoRow("Mode", info.mode)
        InfoRow("Group", info.group)
        InfoRow(stringResource(R.string.title_device_firmware_version), info.firmwareVersion)
        InfoRow("Connection", info.connectionType)
        InfoRow("MAC", info.macAddress)
        InfoRow("IP", info.ipAddress)
    }
}

@Composable
private fun InfoRow(title: String, value: String?) {
    if (value != null) UiSettingsTextValueItem(title = title, value = value, valueColor = null, onValueClick = null)
}
