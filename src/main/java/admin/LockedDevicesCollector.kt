package admin

import app.device.flow.DeviceListFlow
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LockedDevicesCollector(
    private val model: AdminLockViewModel
) {
    // Replaces the selection with the ids of all currently locked devices.
    suspend fun collect() {
        // Only the first emitted list is used, and a null list clears the selection rather than
        // leaving it unchanged.
        val devices = DeviceListFlow(model.adminFlow, 8).first()?.filter { it.info.locked }?.map { it.id } ?: emptyList()
        model.selectionState.update { devices.toSet() }
    }
}
