package com.google.android.gms.internal.measurement

import app.group.ops.GroupActions
import device.control.GroupDeviceSource
import javax.inject.Inject

/**
 * The two flows the group screens pair up: the cached devices of the space and its groups.
 */
class DeviceFlowSource @Inject constructor(deviceSource: GroupDeviceSource, groupActions: GroupActions) {
    val primaryFlow = deviceSource.getCachedDevicesFlow(true)
    val secondaryFlow = groupActions.observeGroups()
}
