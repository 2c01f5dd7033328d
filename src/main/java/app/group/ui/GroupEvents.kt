package app.group.ui

/**
 * Events of the create-group screen: a confirmation to show first, or None once the group exists.
 */
sealed interface ConfirmationEvent {
    data object None : ConfirmationEvent
}

typealias CreateGroupEvent = ConfirmationEvent

/**
 * Events of the edit-members screen: a confirmation to show first, or EditGroupEventNone once saved.
 */
interface EditGroupEvent

data object EditGroupEventNone : EditGroupEvent

/**
 * Events of the rename-group screen.
 */
interface RenameGroupEvent {
    /** The new name is saved: the screen closes. */
    data object Saved : RenameGroupEvent
}
