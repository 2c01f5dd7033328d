/*
 * Wraps a list of Device volume entries.
 */
package app.volume

data class DeviceVolumeCollection(
    val volumes: List<Device>
)
