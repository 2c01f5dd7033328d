/*
 * Acts as an RxJava Consumer that stores a received DataClient in RoomFocus.dataClient and then
 * reports success to the listener with the console id and access type given at construction.
 */
package app.remote

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.play.ucore.data.AccessType
import connection.ConnectionListener as NotificationSingletons
import io.reactivex.rxjava3.functions.Consumer

class PinPreferences(
    private val binding: AccessType,
    private val onCleanup: String,
    private val layout: NotificationSingletons,
) : Consumer<Connection.DataClient> {
    override fun accept(p0: Connection.DataClient) {
        val dataclient = p0
        timber.log.Timber.d("connectToDataClient(): client = ${dataclient.javaClass.simpleName}, consoleId = $onCleanup, accessType = $binding")
        // The client is stored before onSuccess, so the listener already sees RoomFocus.dataClient
        // set when notified.
        RoomFocus.dataClient = dataclient
        layout.onSuccess(onCleanup, binding)
    }
}
