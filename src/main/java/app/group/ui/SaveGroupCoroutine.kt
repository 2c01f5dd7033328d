/*
 * Saves the edited devices only if a freshly resolved confirmation equals the one passed in, and
 * otherwise restarts the edit flow, which may prompt again.
 */
package app.group.ui

import app.group.ops.EditGroupConfirmation
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

internal suspend fun EditGroupDeviceViewModel.saveGroupCoroutine(confirmation: EditGroupConfirmation?) {
    val groupId = groupId
    val devices = selectedIds.toSet()
    val newConfirmation = soundtrackGroupResolver(groupId, devices)
    if (newConfirmation == confirmation) {
        updateGroupDevices(groupId, devices, newConfirmation)
    } else {
        editGroupDevicesCoroutine(devices)
    }
}
