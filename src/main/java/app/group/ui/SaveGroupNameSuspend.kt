/*
 * Trims the name and passes it to renameGroup together with the view model's own groupId.
 */
package app.group.ui

import com.ui.unifi.play.group.presentation.RenameGroupViewModel

suspend fun saveGroupNameSuspend(
    model: RenameGroupViewModel,
    name: String,
) {
    // Only outer whitespace is dropped, so "  Den " is saved as "Den".
    val trimmedName = name.trim()
    model.actions.renameGroup(
       model.groupId,
       trimmedName,
    )
}
