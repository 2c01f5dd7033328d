/*
 * Reads the group's device IDs once and stores them in the devices state.
 */
package app.group.ui

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.updateAndGet

import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

internal suspend fun EditGroupDeviceViewModel.loadGroup() {
    val group = groupActions.observeGroup(groupId).first()
    // If the group is missing, the list is cleared to empty.
    devices.updateAndGet { _ -> group?.devices?.map { it.deviceId } ?: emptyList() }
}
