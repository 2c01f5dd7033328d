/*
 * Applies the new group devices at once when the resolver finds nothing to confirm, and otherwise
 * emits a prompt that carries the resolver's confirmation.
 */
package app.group.ui

import app.group.ui.edit.PromptConfirmation
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

internal suspend fun EditGroupDeviceViewModel.editGroupDevicesCoroutine(devices: Set<String>) {
    val confirmation = soundtrackGroupResolver(groupId, devices)
    if (confirmation == null) {
        updateGroupDevices(groupId, devices, null)
    } else {
        events.emit(PromptConfirmation(confirmation))
    }
}
