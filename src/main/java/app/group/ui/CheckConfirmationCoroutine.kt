/*
 * Emits a confirmation prompt when the selected devices need one, and otherwise creates the group
 * directly.
 */
package app.group.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ui.unifi.play.group.presentation.CreateGroupViewModel

suspend fun CreateGroupViewModel.checkConfirmation(devices: List<String>, groupName: String) {
    val confirmation = confirmationResolver.resolveConfirmation(devices)
    if (confirmation != null) {
        events.emit(PromptConfirmation(confirmation))
    } else {
        // Creation runs in a new coroutine, so this function returns before the group is created.
        viewModelScope.launch {
            createGroupNow(groupName, devices)
        }
    }
}
