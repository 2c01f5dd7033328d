/*
 * Function object that binds a NetworkManager and an integer selector. When invoked with a
 * Network, it routes that Network to one of three static NetworkManager methods.
 */
package com.ui.unifi.play.utility;

import a8.j_2;

import android.net.Network;

public final class NetworkCallbackFunction implements j_2 {
    public final NetworkManager networkManager;
    public final int selector;

    public NetworkCallbackFunction(NetworkManager networkManager, int selector) {
        this.selector = selector;
        this.networkManager = networkManager;
    }

    // Dispatches to the network handler chosen by the selector
    @Override
    public final Object invoke(Object obj) {
        NetworkManager networkManager = this.networkManager;
        // Selector 0 goes to handleNetwork and 1 to updateNetwork. Any other value, such as 2 or
        // -1, falls to checkNetwork. The argument is cast to Network, so a non-Network argument
        // throws ClassCastException.
        switch (this.selector) {
            case 0:
                return NetworkManager.handleNetwork(networkManager, (Network) obj);
            case 1:
                return NetworkManager.updateNetwork(networkManager, (Network) obj);
            default:
                return NetworkManager.checkNetwork(networkManager, (Network) obj);
        }
    }
}
