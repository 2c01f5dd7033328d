package app.flow

/** The quiet-hours schedule as the main view model receives it; no member is read yet. */
class QuietSchedule
