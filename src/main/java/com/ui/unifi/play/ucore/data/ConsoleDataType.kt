/*
 * Lists the categories of console data, with an UNKNOWN entry among them.
 */
package com.ui.unifi.play.ucore.data

enum class ConsoleDataType {
    PROTECT,
    NETWORK,
    ACCESS,
    TALK,
    LED,
    CONNECT,
    USERS,
    SETTINGS,
    UNKNOWN
}
