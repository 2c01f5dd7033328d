/*
 * Console data states, where ongoing is true only for the two transitional states.
 */
package com.ui.unifi.play.ucore.data

enum class ConsoleDataState(val ongoing: Boolean) {
    ACTIVE(false),
    INACTIVE(false),
    ACTIVATING(true),
    DEACTIVATING(true),
    UNKNOWN(false)
}
