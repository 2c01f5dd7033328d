/*
 * Connects to a device while holding RoomFocus.mutex. It resets RoomFocus, gets a connection from
 * UcoreProvider, then hands off to RoomFocus.connectToDataClient. The access type it passes on
 * comes from the connection's runtime class, not from the caller.
 */
package app.remote

import app.keys.formatMacAddress
import com.ui.unifi.core.base.LocalConnectionInfo
import com.ui.unifi.core.base.net.client.http.HttpConnection
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import connection.ConnectionListener as NotificationSingletons

suspend fun connectToDevice(
    deviceId: String,
    host: String?,
    macAddress: String?,
    name: String?,
    controllerType: ControllerType,
    callback: NotificationSingletons?,
) {
    timber.log.Timber.d("connect: deviceId=$deviceId, host=$host, macAddress=$macAddress, controllerType=$controllerType")
    // The lock covers the reset, the connection assignment and connectToDataClient so concurrent
    // connects cannot interleave; the finally releases it even if any step throws.
    RoomFocus.mutex.lock(null)
    try {
        RoomFocus.reset()
        // A local connection info is built only when both host and MAC are present, with the MAC
        // formatted first; if either is null, the lookup uses the id-only overload.
        RoomFocus.connection = if (macAddress != null && host != null) {
            val companion_person = LocalConnectionInfo(host, macAddress.formatMacAddress(true))
            UcoreProvider.getConnection(deviceId, name, companion_person)
        } else {
            UcoreProvider.getConnection(deviceId)
        }
        val localConnection = RoomFocus.connection
        // Only an HttpConnection counts as direct access; any other connection, including null, is
        // reported as cloud access.
        val accessType = if (localConnection is HttpConnection) {
            AccessType.DIRECT_ACCESS
        } else {
            AccessType.CLOUD_ACCESS
        }
        RoomFocus.connectToDataClient(deviceId, controllerType, callback, accessType)
    } finally {
        RoomFocus.mutex.unlock(null)
    }
}
