/*
 * Holds a minimum version as text, with no parsing or comparison.
 */
package com.ui.unifi.play.ucore.data

data class Android(
    val minVersion: String
)
