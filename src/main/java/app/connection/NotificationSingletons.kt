package app.connection

/**
 * The state of connecting to a console, as ConnectionManager reports it: idle, access granted,
 * ready, rejected, or an update is required first.
 */
sealed class NotificationSingletons

/** No connection attempt yet. */
data object ConnectionIdle : NotificationSingletons()
