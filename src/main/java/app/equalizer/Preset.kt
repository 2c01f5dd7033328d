/*
 * A named, timestamped set of gains whose list may hold null entries.
 */
package app.equalizer

data class Preset(val timestamp: Long, val name: String, val gains: MutableList<Gain?>,)
