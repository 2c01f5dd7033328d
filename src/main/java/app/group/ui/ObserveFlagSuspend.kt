package app.group.ui

import com.ui.unifi.play.group.presentation.RenameGroupViewModel

suspend fun observeFlagSuspend(
    model: RenameGroupViewModel,
    flag: Boolean
) {
    if ( flag) {
        // Only checks that the logger is set.
        model.logger.javaClass
        val events = model.events
        // Emits one dialog event only when flag is true; otherwise nothing.
        events.emit( DialogContent() )
    }
}
