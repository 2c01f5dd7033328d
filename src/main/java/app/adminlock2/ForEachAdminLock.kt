/*
 * Asks the owner's pin repository to validate each device id, one suspending call at a time, in
 * list order.
 */
package app.adminlock2

import com.ui.unifi.play.model.data.device.AmpDevice

class ForEachAdminLock(private val owner: AdminLockManager) {
    suspend operator fun invoke(devices: List<AmpDevice>) {
        devices.forEach { owner.adminLockRepository.validatePin(it.id) }
    }
}
