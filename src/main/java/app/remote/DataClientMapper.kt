/*
 * Acts as an RxJava Function that maps a Connection to the Single from its getDataClient, using
 * the controller type fixed at construction.
 */
package app.remote

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.models.devices.ControllerType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DataClientMapper(
    private val controllerType: ControllerType,
) : Function<Connection, Single<out Connection.DataClient>> {
    override fun apply(connection: Connection): Single<out Connection.DataClient> {
        return connection.getDataClient(controllerType)
    }
}
