/*
 * Builds the admin lock screen state from the selected ids and a device list. It also filters
 * AmpDevice lists so that unlocked devices come first and a locked device stays only when a
 * verified pin matches its id. ZoneLockFilter exposes that filter as a suspend function value.
 */
package admin

import app.adminlock.DevicePin
import app.adminlock2.AdminLockDevice
import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

fun buildLockState(
    selectedDeviceIds: Set<String>,
    devices: List<AdminLockDevice>
): AdminLockScreenUiState {
    val selected = selectedDeviceIds.toImmutableSet()
    // The list is sorted by group name and then by device name. compareBy places null group names
    // before any named group.
    val items = devices
        .sortedWith(compareBy<AdminLockDevice>({ it.group?.name }, { it.device.name }))
        .map { item ->
            val device = item.device
            val group = item.group
            AdminLockDeviceUiState(device.model, device.id, device.name, group?.id, group?.name, device.info.locked)
        }
        .toImmutableList()
    return AdminLockScreenUiState(selected, items)
}

// Unlocked devices first, followed by locked devices that have a verified admin lock entry.
fun filterZones(
    devices: List<AmpDevice>,
    adminLockDevices: Set<DevicePin>
): List<AmpDevice> {
    val lockedWithPin = devices.filter { device ->
        device.info.locked &&
            adminLockDevices.any { pin -> pin.deviceId == device.id && pin.verified == true }
    }
    val unlocked = devices.filter { device -> !device.info.locked }
    // Each part keeps its input order. For example, the input [A unlocked, B locked and verified,
    // C locked without a pin] gives [A, B].
    return unlocked + lockedWithPin
}

/** The combine step GroupDeviceSource applies to a device flow and the PIN state: [filterZones]. */
class ZoneLockFilter(arity: Int, kind: Int, completion: Any?) :
    suspend (List<AmpDevice>, Set<DevicePin>) -> List<AmpDevice> {
    /**
     * The constructor arguments are unused, and invoke only delegates.
     */
    override suspend fun invoke(devices: List<AmpDevice>, pins: Set<DevicePin>): List<AmpDevice> =
        filterZones(devices, pins)
}
