package app.remote

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.models.devices.ControllerType

/**
 * Maps a Connection to its data client for the controller type fixed at construction.
 */
class ButtonStyle(
    private val budget: ControllerType,
) : o7.e<Connection, Connection.DataClient> {
    override fun apply(key: Connection): Connection.DataClient {
        val dataclient = key.getDataClient(budget)
        return dataclient
    }
}
