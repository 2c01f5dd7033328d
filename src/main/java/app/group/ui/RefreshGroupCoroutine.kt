package app.group.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.group.ops.CreateGroupConfirmation
import com.ui.unifi.play.group.presentation.CreateGroupViewModel

// Creates the group only if the confirmation is still the one the user saw; otherwise starts over.
suspend fun CreateGroupViewModel.refreshGroup(confirmation: CreateGroupConfirmation?) {
    // Resolved again so a stale confirmation is never used to lock or unpair devices.
    val newConfirmation = confirmationResolver.resolveConfirmation(selectedDeviceIds)
    if (newConfirmation == confirmation) {
        // Copied into locals so the launched coroutine uses the values read now.
        val groupName = groupName
        val devices = selectedDeviceIds.toList()
        viewModelScope.launch { createGroupNow(groupName, devices, newConfirmation) }
    } else {
        checkConfirmation(selectedDeviceIds.toList(), groupName)
    }
}
