/*
 * Notification that a connection to a console was refused, with a reason that may be null.
 */
package app.connection

class ConnectionRejected(
    val consoleId: String,
    val reason: CoroutineFactory?
) : NotificationSingletons()
