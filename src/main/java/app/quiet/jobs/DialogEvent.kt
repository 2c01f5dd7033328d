package app.quiet.jobs

/** An event of the quiet-hours screen that is answered in a dialog. */
interface DialogEvent
