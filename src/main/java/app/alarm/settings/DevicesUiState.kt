/*
 * Pairs a list of devices with the id of the selected one.
 */
package app.alarm.settings

data class DevicesUiState(
    val selectedDeviceId: String,
    val devices: List<DeviceUiState>,
)
