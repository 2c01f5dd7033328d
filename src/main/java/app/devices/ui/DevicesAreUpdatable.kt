/*
 * An event carrying the set of devices that can be updated.
 */
package app.devices.ui

import app.audio4.DeviceList

data class DevicesAreUpdatable(val devices: DeviceList) : CheckForUpdatesEvent
