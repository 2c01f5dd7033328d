package app.console.tasks

/**
 * The main screen's event after the Wi-Fi network changed (EmitEmptyState): what was found on the
 * old network no longer stands.
 */
data object EmptyState
