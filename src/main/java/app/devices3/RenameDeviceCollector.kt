package app.devices3

import app.nav.graph.NavEventHandler
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel

/**
 * Suspends while collecting, navigating up once for every rename event.
 */
suspend fun RenameDeviceCollector(model: RenameDeviceViewModel, navigateUp: NavEventHandler) {
	model.renameEventFlow.collect { navigateUp(it) }
}
