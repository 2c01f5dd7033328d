/*
 * Suspends only to pass the console id, controller type, listener and access type unchanged to
 * RoomFocus.connectToDataClient, with no locking or reset of its own.
 */
package app.remote

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import connection.ConnectionListener as NotificationSingletons

suspend fun connect(
    consoleId: String,
    controllerType: ControllerType,
    callback: NotificationSingletons,
    connectionMethod: AccessType,
) {
    RoomFocus.connectToDataClient(consoleId, controllerType, callback, connectionMethod)
}
