/*
 * Notification carrying a console id and the access type used to reach it.
 */
package app.connection

import com.ui.unifi.play.ucore.data.AccessType

class ConnectionAccess(
    val consoleId: String,
    val accessType: AccessType,
) : NotificationSingletons()
