/*
 * Immutable device-detail state; version may be null or blank.
 */
package app.devices3

import model.DeviceModel

data class DiscoveredDeviceUiState(
	val isNewDevice: Boolean,
	val model: DeviceModel,
	val mac: String,
	val name: String,
	val version: String?
)
