package app.group.ui

import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

suspend fun EditGroupDeviceViewModel.editGroupDevicesCoroutine(devices: Set<String>) {
    val confirmation = soundtrackGroupResolver.resolveSoundtrackGroup(groupId, devices)
    // No confirmation needed, so save directly; otherwise ask the user first.
    if (confirmation == null) {
        saveGroup(groupId, devices, null)
    } else {
        events.emit(PromptEditConfirmation(confirmation))
    }
}
