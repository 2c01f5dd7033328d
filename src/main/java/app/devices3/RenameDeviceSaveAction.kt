/*
 * Saves the trimmed device name through the view model's repository, passing null as the third
 * argument.
 */
package app.devices3

import com.ui.unifi.play.device.presentation.RenameDeviceViewModel

suspend fun RenameDeviceSaveAction(model: RenameDeviceViewModel, deviceName: String) {
	model.deviceRepository.updateDeviceInfo(model.deviceId, deviceName.trim().toString(), null)
}
