/*
 * Reads one snapshot of the view model's admin devices and overwrites its selection state with the
 * ids of the locked ones.
 */
package admin

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LockedDevicesCollector(
    private val model: AdminLockViewModel
) {
    // Replaces the selection with the ids of all currently locked devices.
    suspend fun collect() {
        // first() suspends until adminFlow emits and then uses only that list. A failing cast
        // throws ClassCastException. Duplicate ids collapse in toSet.
        val devices = (model.adminFlow as Flow<List<AmpDevice>>).first()?.filter { it.info.locked }?.map { it.id } ?: emptyList()
        (model.selectionState as MutableStateFlow<Set<String>>).update { devices.toSet() }
    }
}
