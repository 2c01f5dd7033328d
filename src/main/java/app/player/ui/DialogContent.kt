package app.player.ui

/** A dialog the [AlarmDialogController] can show; each subclass carries its texts and actions. */
abstract class DialogContent
