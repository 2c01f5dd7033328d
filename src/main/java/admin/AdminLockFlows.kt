package admin

import app.adminlock.DevicePin
import app.adminlock.DevicePinRepository
import app.adminlock.PinApplyCheck
import app.adminlock2.AdminLockDevice
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import java.security.SecureRandom
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Each device of the space with the group it belongs to, if any.
 */
fun adminLockDevices(devices: Flow<List<AmpDevice>>, groups: Flow<List<Group>?>): Flow<List<AdminLockDevice>> =
    combine(devices, groups) { devices, groups ->
        devices.map { device ->
            AdminLockDevice(device, groups?.firstOrNull { group -> group.devices.any { it.deviceId == device.id } })
        }
    }

/**
 * Locks the unlocked devices of [toLock] with one new four-digit PIN and unlocks the locked ones
 * of [toUnlock] with their stored PINs, and returns how many of each were sent; any failure but cancellation gives (0, 0).
 */
suspend fun applyLocks(
    pins: DevicePinRepository,
    toLock: Set<AmpDevice>,
    toUnlock: Set<AmpDevice>,
    code: String = String.format("%04d", SecureRandom().nextInt(10000)),
): Pair<Int, Int> = runCatching {
    val stored = pins.lockState.value.associate { it.deviceId to it.pin }
    val lock = toLock.filter { !it.info.locked }.map { DevicePin(it.id, code, null) }.toSet()
    // A locked device is unlocked with the PIN it was locked with; one without a stored PIN is skipped.
    val unlock = toUnlock.filter { it.info.locked }.mapNotNull { device -> stored[device.id]?.let { DevicePin(device.id, it, null) } }.toSet()
    // PinApplyCheck's first set goes out as admin_lock "disable" (verifyPin isUnlock = false, the
    // PIN is dropped), its second as "enable" (isUnlock = true, the PIN is kept).
    PinApplyCheck(unlock, lock, pins)()
    Pair(lock.size, unlock.size)
}.getOrElse {
    if (it is CancellationException) throw it
    Timber.e("failed to apply admin lock: $it")
    Pair(0, 0)
}
