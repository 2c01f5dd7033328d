/*
 * Pairs an optional group volume with optional per-device volumes.
 */
package app.volume

data class Volumes(
    val group: GroupVolumeInfo? = null,
    val devices: List<Device>? = null
)
