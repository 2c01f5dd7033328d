/*
 * Emits a GroupMissingState on the view model's events only when flag is true. When flag is false
 * it does nothing.
 */
package app.group.ui

import com.ui.unifi.play.group.presentation.RenameGroupViewModel

suspend fun observeFlagSuspend(
    model: RenameGroupViewModel,
    flag: Boolean
) {
    if ( flag) {
        val events = model._events
        events.emit( GroupMissingState() )
    }
}
