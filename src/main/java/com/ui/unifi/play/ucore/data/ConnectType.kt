/*
 * Lists the kinds of link a connection can use, including Unknown.
 */
package com.ui.unifi.play.ucore.data

enum class ConnectType {
    Ethernet,
    WiFi,
    AutoLink,
    BlueTooth,
    Unknown
}
