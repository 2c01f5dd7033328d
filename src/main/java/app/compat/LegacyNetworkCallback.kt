/*
 * Forwards connectivity events to injected handlers, so callers supply behaviour as lambdas
 * instead of subclassing. The available, losing and lost events pass only the Network to their
 * handler, and losing drops maxMsToLive. Capability changes pass both the network and its
 * capabilities. The base callback is built without flags.
 */
package app.compat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.time.NavigationLambda

class LegacyNetworkCallback(
    private val onAvailableAction: NavigationLambda,
    private val onLosingAction: NavigationLambda,
    private val onLostAction: NavigationLambda,
    private val onCapabilitiesAction: (Network, NetworkCapabilities) -> Unit,
) :
    ConnectivityManager.NetworkCallback() {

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
