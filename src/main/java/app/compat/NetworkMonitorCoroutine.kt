/*
 * Turns default-network events into work inside a producer scope. It builds the four event
 * handlers, registers one callback with the connectivity manager, then suspends until the channel
 * closes and the cleanup lambda runs.
 */
package app.compat

import android.net.ConnectivityManager
import app.data.DataStoreFactory
import app.device.flow.ActionHandler
import app.time.NavigationLambda
import app.ui.screens.ActionCallbackLambda
import com.ui.unifi.play.utility.Utils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<*>.NetworkMonitorCoroutine(application: DataStoreFactory) {
    val onAvailable = NavigationLambda(8)
    val onLosing = NavigationLambda(9)
    val onLost = NavigationLambda(10)
    // This is the only handler given the producer scope itself.
    val onCapabilitiesChanged = ActionHandler(1, application, this)
    // Android 12 and later get the callback built with FLAG_INCLUDE_LOCATION_INFO. Older releases,
    // which lack that flag, get the flag-free callback, which forwards events the same way.
    val callback: ConnectivityManager.NetworkCallback = if (Utils.isAndroidSOrLater()) {
        ModernNetworkCallback(onAvailable, onLosing, onLost, onCapabilitiesChanged)
    } else {
        LegacyNetworkCallback(onAvailable, onLosing, onLost, onCapabilitiesChanged)
    }
    application.connectivityManager.registerDefaultNetworkCallback(callback)
    // Suspend until the flow is closed, then run the cleanup lambda.
    awaitClose(ActionCallbackLambda(5, application, callback))
}
