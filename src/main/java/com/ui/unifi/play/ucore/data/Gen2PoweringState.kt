/*
 * Enumerates two powering states: overload and not fully powered.
 */
package com.ui.unifi.play.ucore.data

enum class Gen2PoweringState {
    OVERLOAD,
    NOT_FULLY_POWERED
}
