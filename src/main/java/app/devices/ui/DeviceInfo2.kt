/*
 * Pairs a device's id and name with its model and version.
 */
package app.devices.ui

import model.DeviceModel
import version.DeviceVersion

internal data class Device(
    val deviceId: String,
    val model: DeviceModel,
    val name: String,
    val version: DeviceVersion
)
