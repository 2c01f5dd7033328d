/*
 * Rename screen state; the maximum name length defaults to 32.
 */
package app.devices3

data class RenameDeviceUiState(
	val maximumNameLength: Int = 32,
	val initialDeviceName: String
)
