/*
 * Pairs a device ID with its Info, and deviceName defaults to info.deviceName when it is not
 * given.
 */
package app.devices2

import com.ui.unifi.play.ucore.data.Info

data class DeviceInfoEntity(
    val deviceId: String,
    @get:JvmName("getInfo")
    val info: Info,
    val deviceName: String = info.deviceName
)
