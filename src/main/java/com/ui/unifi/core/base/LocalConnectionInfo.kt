package com.ui.unifi.core.base

/**
 * How a console is reached on the LAN: its host (address, optionally with a port) and MAC.
 */
data class LocalConnectionInfo(
    val host: String,
    val macAddress: String,
)
