/*
 * Exposes a device's current volume together with its allowed minimum and maximum.
 */
package com.ui.unifi.play.model.data.device.behavior

internal interface IVolumeBehavior {
    val volumeProgress: Int

    val minVolume: Int
    val maxVolume: Int
}
