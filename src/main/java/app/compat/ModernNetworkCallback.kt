/*
 * Forwards the same four connectivity events to injected handlers as LegacyNetworkCallback, with
 * the same arguments. It differs only in passing FLAG_INCLUDE_LOCATION_INFO to the base callback.
 * That flag asks the system to keep location-sensitive fields in the capabilities delivered to
 * onCapabilitiesChanged instead of redacting them.
 */
package app.compat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.time.NavigationLambda

class ModernNetworkCallback(
    private val onAvailableAction: NavigationLambda,
    private val onLosingAction: NavigationLambda,
    private val onLostAction: NavigationLambda,
    private val onCapabilitiesAction: (Network, NetworkCapabilities) -> Unit,
) :
    ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

    override fun onAvailable(network: Network) {
        onAvailableAction(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        onCapabilitiesAction(network, networkCapabilities)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        onLosingAction(network)
    }

    override fun onLost(network: Network) {
        onLostAction(network)
    }
}
