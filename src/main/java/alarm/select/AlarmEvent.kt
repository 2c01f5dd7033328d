package alarm.select

/**
 * One-off events of the alarm screen, shown as dialogs or leading back to the alarm list.
 */
sealed interface AlarmEvent

/** Asks the user to confirm deleting the alarm; the dialog's primary button deletes it. */
data object AlarmSaved : AlarmEvent

/** The alarm was saved or deleted: the screen closes. */
data object AlarmSuccess : AlarmEvent

data object AlarmFailure : AlarmEvent

data object AlarmDeleted : AlarmEvent

data object AlarmTestInvalidDevice : AlarmEvent

data object AlarmDeleteInvalidId : AlarmEvent

data object AlarmDeleteInvalidDevice : AlarmEvent
