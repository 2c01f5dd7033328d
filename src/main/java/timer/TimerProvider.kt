package timer

/** Timer source as the main view model receives it; no member is read yet. */
class TimerProvider
