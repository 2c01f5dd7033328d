/*
 * Holds a list of devices of any type as a PinPreferences value.
 */
package app.ui.home

internal data class ConfirmUpdateDevices(val devices: List<Any?>) : PinPreferences
