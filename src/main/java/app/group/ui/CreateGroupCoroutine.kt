package app.group.ui

import app.group.ops.CreateGroupConfirmation
import com.ui.unifi.play.group.presentation.CreateGroupViewModel

suspend fun CreateGroupViewModel.createGroupNow(
    groupName: String,
    devices: List<String>,
    confirmation: CreateGroupConfirmation? = null
) {
    val streamBroadcastingMode = stateHolder.uiState.value.broadcastingMode
    val success = groupCreator.createGroup(
        name = groupName,
        streamBroadcastingMode = streamBroadcastingMode,
        deviceIds = devices,
        lockedDevices = confirmation?.devicesToLock ?: emptySet(),
        unpairDevices = confirmation?.devicesToUnpair ?: emptySet(),
    )
    // None is emitted only on success; a failure emits no event.
    if (success.isSuccess) {
        events.emit(ConfirmationEvent.None)
    }
}
