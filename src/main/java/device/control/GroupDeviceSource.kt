package device.control

import app.adminlock.DevicePinRepository
import admin.ZoneLockFilter
import app.group.ops.GroupActions
import app.keys.formatMacAddress
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull

/**
 * Device repository data source for a group member display — provides device flows, optionally
 * combined with the admin lock state, and full device resolution for a group.
 */
class GroupDeviceSource(
        val deviceRepositoryProvider: DeviceRepositoryProvider,
        val adminLockRepository: DevicePinRepository,
        val groupRepository: GroupActions,
) {

    /** Combines the device flow with the admin lock state when [filter] is set. */
    fun applyAdminLockFilter(source: Flow<List<AmpDevice>>, filter: Boolean): Flow<List<AmpDevice>> =
            if (filter) source.combine(adminLockRepository.lockState, ZoneLockFilter(3, 1, null)) else source

    fun getCachedDevicesFlow(filter: Boolean): Flow<List<AmpDevice>> =
            applyAdminLockFilter(deviceRepositoryProvider.get().getCachedDevicesFlow(), filter)

    fun getSpaceDevicesFlow(filter: Boolean): Flow<List<AmpDevice>> =
            applyAdminLockFilter(deviceRepositoryProvider.get().getDeviceBySpaceFlow("UniFi Play"), filter)

    /**
     * Reads only the first cached emission. An empty flow, a missing group or a group without
     * devices gives an empty list.
     */
    suspend fun getGroupDevices(groupId: String): List<AmpDevice> {
        val all      = deviceRepositoryProvider.get().getCachedDevicesFlow().firstOrNull().orEmpty()
        // Member MACs are formatted with formatMacAddress(false) and compared to device ids, so
        // the ids must use that same format to match.
        val groupMacs = groupRepository.provider.get().getGroup(groupId)?.devices?.map { it.mac.formatMacAddress(false) }.orEmpty()
        return all.filter { it.id in groupMacs }
    }

    /**
     * A one-shot snapshot of the first cached emission. An empty flow gives an empty list.
     */
    suspend fun getAllDevices(): List<AmpDevice> =
            deviceRepositoryProvider.get().getCachedDevicesFlow().firstOrNull().orEmpty()

}

/** Cached devices with the given IDs, combined with the admin lock state. */
fun filterByIds(source: GroupDeviceSource, deviceIds: Collection<String>): Flow<List<AmpDevice>> =
        source.applyAdminLockFilter(source.deviceRepositoryProvider.get().getCachedDevicesFlow(deviceIds.toList()), true)
