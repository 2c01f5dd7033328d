/*
 * Creates a group using the view model's current broadcasting mode and the given devices, applies
 * any confirmed lock and unpair sets, and emits ConfirmationEvent.None on success.
 */
package app.group.ui

import app.group.ops.CreateGroupConfirmation
import com.ui.unifi.play.group.presentation.CreateGroupViewModel

suspend fun CreateGroupViewModel.createGroupNow(
    groupName: String,
    devices: List<String>,
    confirmation: CreateGroupConfirmation? = null
) {
    val streamBroadcastingMode = uiState.value.broadcastingMode
    val success = groupCreator.createGroup(
        groupName = groupName,
        broadcastingMode = streamBroadcastingMode,
        deviceIds = devices,
        preferredDeviceIds = confirmation?.devicesToLock ?: emptySet(),
        unpairDeviceIds = confirmation?.devicesToUnpair ?: emptySet(),
        primaryDeviceId = devices.firstOrNull().orEmpty(),
    )
    if (success.isSuccess) {
        events.emit(ConfirmationEvent.None)
    }
}
