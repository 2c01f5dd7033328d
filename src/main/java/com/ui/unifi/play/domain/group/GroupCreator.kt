/*
 * Creates a device group through the console's device repository, then applies group settings,
 * locks preferred devices and unpairs the chosen devices. An empty selection or a failed create
 * call comes back as a GroupCreationError inside a Result. The follow-up steps run only once a
 * group has been returned.
 */
package com.ui.unifi.play.domain.group

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.ErrorMessage
import admin.applyLocks
import app.adminlock.DevicePinRepository
import app.device.StandaloneDeviceController
import device.control.GroupDeviceSource
import app.device.toGroupDeviceList
import app.control.GroupDeviceUpdater
import kotlinx.coroutines.flow.firstOrNull

class GroupCreator(
   private val deviceRepositoryProvider: DeviceRepositoryProvider,
   private val deviceFetcher: GroupDeviceSource,
   private val groupSaver: GroupDeviceUpdater,
   private val selectionUseCase: DevicePinRepository,
   private val unpairer: StandaloneDeviceController
) {
    suspend fun createGroup(
        groupName: String,
        broadcastingMode: StreamBroadcastingMode,
        deviceIds: List<String>,
        preferredDeviceIds: Collection<String>,
        unpairDeviceIds: Collection<String>,
        primaryDeviceId: String
    ): Result<Unit> {
        if (deviceIds.isEmpty()) {
            return Result.failure(GroupCreationError.NoDevices)
        }
        // Ids that match no known device are dropped silently, so the request may contain fewer
        // devices than deviceIds.
        val allDevices = deviceFetcher.getAllDevices().filter { it.id in deviceIds }
        val devicesModelsForRequest = toGroupDeviceList(allDevices)

        // The name is trimmed, so "  Living Room " is sent as "Living Room". A blank name is not
        // rejected here.
        val result = deviceRepositoryProvider.get().createGroup(
            groupName.trim(),
            GroupType.GROUP.key,
            primaryDeviceId,
            broadcastingMode,
            devicesModelsForRequest
        )
        if (result.isFailure) {
            // Only ErrorMessage.GroupNameDuplicated gets its own reason, and every other failure
            // maps to Unknown.
            return when (result.exceptionOrNull()) {
                ErrorMessage.GroupNameDuplicated -> Result.failure(GroupCreationError.DuplicatedGroupName)
                else -> Result.failure(GroupCreationError.Unknown)
            }
        }
        // A success that carries a null group is also reported as Unknown.
        val group: Group = result.getOrNull() ?: return Result.failure(GroupCreationError.Unknown)

        groupSaver.applyGroupSettings(group)

        // The cache is read after the group exists. An empty flow gives an empty list, which means
        // no locks and no unpairing.
        val cachedDevices: List<AmpDevice> = deviceFetcher.getCachedDevicesFlow(true)
            .firstOrNull() ?: emptyList()
        val preferredDevices = cachedDevices.filter { d -> preferredDeviceIds.contains(d.id) }
        if (preferredDevices.isNotEmpty()) {
            applyLocks(selectionUseCase, preferredDevices.toSet(), emptySet())
        }
        if (unpairDeviceIds.isEmpty()) {
            return Result.success(Unit)
        }
        // Only ids found in the cache are unpaired. An exception from these follow-up calls
        // escapes createGroup instead of becoming a Result failure.
        cachedDevices.filter { d -> unpairDeviceIds.contains(d.id) }
            .forEach { d -> unpairer.deviceRepository.unpairSybZone(d.id) }
        return Result.success(Unit)
    }
}
