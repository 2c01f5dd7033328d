/*
 * Applies the given lock and unlock sets to the view model's preferences through applyLocks and
 * reports the resulting pair of counts as an AdminLockApplied event.
 */
package admin

import app.adminlock2.AdminLockDevice
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import kotlinx.coroutines.CoroutineScope

class CountLockChanges(
    val model: AdminLockViewModel,
    val lockedDevices: Set<AdminLockDevice>,
    val unlockedDevices: Set<AdminLockDevice>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val counts = applyLocks(
            model.preferences,
            lockedDevices.map { it.device }.toSet(),
            unlockedDevices.map { it.device }.toSet()
        )

        // No event is emitted when both counts are zero.
        if (counts.first != 0 || counts.second != 0) {
            model.eventChannel.emit(AdminLockApplied(counts.first, counts.second))
        }
    }
}
