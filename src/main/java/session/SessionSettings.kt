package session

/** Per-session limits of the crash-report settings. */
data class SessionSettings(val maxCustomExceptionEvents: Int)
