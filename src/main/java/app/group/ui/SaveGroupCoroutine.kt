package app.group.ui

import app.group.ops.EditGroupConfirmation
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

suspend fun EditGroupDeviceViewModel.saveGroupCoroutine(confirmation: EditGroupConfirmation?) {
    // Read once so resolving and saving use the same values.
    val groupId = groupId
    val devices = devices
    val newConfirmation = soundtrackGroupResolver.resolveSoundtrackGroup(groupId, devices)
    // Saves only if the answer the user confirmed still matches.
    if (newConfirmation == confirmation) {
        saveGroup(groupId, devices, newConfirmation)
    } else {
        applyDevices(devices)
    }
}
