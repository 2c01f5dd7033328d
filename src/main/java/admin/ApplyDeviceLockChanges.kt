/*
 * Turns the device ids the user chose to lock into a lock set and an unlock set, widening either
 * to whole groups. It reads the device list once from the view model and computes both widened
 * sets. It then applies them through updateAdminSelection, or, when widening happened and the call
 * is unconfirmed, emits a zone event carrying the original ids.
 */
package admin

import app.adminlock2.AdminLockDevice
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class ApplyDeviceLockChanges(
    val model: AdminLockViewModel,
    val deviceIdsToLock: Set<String>,
    val confirm: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Takes only the first emission, so later list changes do not affect this run.
        val devices = (model.combinedState as Flow<List<AdminLockDevice>>).first() ?: emptyList<AdminLockDevice>()

        val groups = DeviceGroups.byGroupId(devices)
        val lockedGroups = groups.filter { (_, v) -> v.all { it.device.info.locked } }
        val unlockedGroups = groups.filter { (_, v) -> v.none { it.device.info.locked } }

        val selectedDevices = devices.filter { deviceIdsToLock.contains(it.device.id) }.toSet()
        val unselectedDevices = (devices - selectedDevices).toSet()

        val finalSelection = selectedDevices.toMutableSet()
        // A selected device in a group with no locked members pulls in the whole group, e.g.
        // selecting A from unlocked group {A, B} yields {A, B}.
        selectedDevices.mapNotNull { it.group }.forEach { group ->
            if (unlockedGroups.contains(group.id)) {
                finalSelection.addAll(unlockedGroups[group.id]!!)
            }
        }

        val finalUnselected = (devices - finalSelection).toMutableSet()
        // An unselected device in a fully locked group moves that whole group out of the
        // selection, overriding any widening above.
        unselectedDevices.mapNotNull { it.group }.forEach { group ->
            if (lockedGroups.contains(group.id)) {
                finalUnselected.addAll(lockedGroups[group.id]!!)
                finalSelection.removeAll(lockedGroups[group.id]!!.toSet())
            }
        }

        // true when the selection was widened to whole groups
        val childSelectedGroups = DeviceGroups.byGroupId(selectedDevices)
        val selectedGroups = DeviceGroups.byGroupId(finalSelection)
        // True when some group ended up with more selected members than the user picked, as with
        // {A, B} from the single pick A.
        val shouldRequireParentLock = selectedGroups.any { (key, value) ->
            val child = childSelectedGroups[key]
            child != null && child.size < value.size
        }

        // true when the unselection was widened to whole groups
        val childUnselectedGroups = DeviceGroups.byGroupId(unselectedDevices)
        val unselectedGroups = DeviceGroups.byGroupId(finalUnselected)
        val shouldRequireParentUnlock = unselectedGroups.any { (key, value) ->
            val child = childUnselectedGroups[key]
            child != null && child.size < value.size
        }

        // With confirm set, the widened sets are applied directly; otherwise widening in either
        // direction emits a zone event instead.
        if (confirm) {
            model.updateAdminSelection(finalSelection, finalUnselected)
        } else if (shouldRequireParentLock && shouldRequireParentUnlock) {
            model.eventChannel.emit(LockUnlockZoneDevices(deviceIdsToLock))
        } else if (shouldRequireParentLock) {
            model.eventChannel.emit(LockZoneDevices(deviceIdsToLock))
        } else if (shouldRequireParentUnlock) {
            model.eventChannel.emit(UnlockZoneDevices(deviceIdsToLock))
        } else {
            model.updateAdminSelection(finalSelection, finalUnselected)
        }
    }
}
