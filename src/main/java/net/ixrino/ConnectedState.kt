/*
 * A value for a connected network whose equality and hash use only network, so two instances for
 * the same Network compare equal.
 */
package net.ixrino

import android.net.Network

class ConnectedState(val network: Network) : ControlRepositoryHolder() {
    override fun toString(): String = "Connected(network=$network)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedState) return false
        return network == other.network
    }
    override fun hashCode(): Int = network.hashCode()
}
