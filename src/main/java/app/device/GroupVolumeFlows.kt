/*
 * Joins cached devices with group data, so an emission from either source recomputes volumes.
 */
package app.device

import app.group.ops.GroupActions
import device.control.GroupDeviceSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class GroupVolumeFlows(
  private val groups: GroupActions,
  private val settings: GroupDeviceSource
) {
  // Same as the primary constructor, with the arguments in the other order.
  constructor(settings: GroupDeviceSource, groups: GroupActions) : this(groups, settings)

  /**
   * Each device or group emission yields a new applyGroupVolumes result.
   */
  fun volumeFlow(): Flow<VolumeFlowUiState> {
    return combine(settings.getCachedDevicesFlow(true), groups.observeGroups(), ::applyGroupVolumes)
  }

  /**
   * distinctUntilChanged drops any device list equal to the one emitted before it.
   */
  fun volumeFlowForGroup(groupId: String): Flow<List<DeviceState>> = combine(
    groups.observeGroup(groupId),
    settings.getCachedDevicesFlow(true),
    ::applyDeviceVolumes
  ).distinctUntilChanged()
}
