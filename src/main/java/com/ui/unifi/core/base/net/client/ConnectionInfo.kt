/*
 * Closed set of connection kinds: HTTP local, direct or remote, and WebRTC peer-to-peer or
 * relayed.
 */
package com.ui.unifi.core.base.net.client

sealed class ConnectionInfo {
    sealed class Http : ConnectionInfo() {
        object Local : Http()
        object Direct : Http()
        object Remote : Http()
    }

    sealed class WebRTC : ConnectionInfo() {
        object P2P : WebRTC()
        object Relay : WebRTC()
    }
}
