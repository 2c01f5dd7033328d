/*
 * Notification that a console passed the pre-connect checks, carrying its id and resolved entity.
 */
package app.connection

import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

class ConnectionReady(
    val consoleId: String,
    accessType: AccessType,
    val entity: ConsoleEntity?
) : NotificationSingletons()
