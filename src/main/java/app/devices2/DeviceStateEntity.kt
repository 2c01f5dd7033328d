/*
 * Pairs a device ID with its DeviceState, exposed to Java as getState.
 */
package app.devices2

import com.ui.unifi.play.ucore.data.DeviceState

data class DeviceStateEntity(
    val deviceId: String,
    @get:JvmName("getState")
    val deviceState: DeviceState
)
