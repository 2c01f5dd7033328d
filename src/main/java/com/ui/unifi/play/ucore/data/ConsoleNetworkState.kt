package com.ui.unifi.play.ucore.data

/**
 * Whether the console can reach the network; stored by name in SystemStatus.
 */
enum class ConsoleNetworkState {
    CONNECTED,
    DISCONNECTED,
}
