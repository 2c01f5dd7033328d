/*
 * Emits a single rename event into the view model's flow only while the screen is visible;
 * otherwise it does nothing.
 */
package app.devices3

import com.ui.unifi.play.device.presentation.RenameDeviceViewModel

suspend fun RenameDeviceVisibilityCollector(
	isScreenVisible: Boolean,
	model: RenameDeviceViewModel
) {
	if (isScreenVisible) {
		model.mutableRenameEventFlow.emit(RenameDeviceEvent())
	}
}
