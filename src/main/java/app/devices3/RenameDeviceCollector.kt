/*
 * Suspends while collecting rename events, passing each one to navigateUp.
 */
package app.devices3

import com.ui.unifi.play.device.presentation.RenameDeviceViewModel

suspend fun RenameDeviceCollector(model: RenameDeviceViewModel, navigateUp: (Any?) -> Any?) {
	model.renameEventFlow.collect { navigateUp(it) }
}
