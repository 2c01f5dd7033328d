/*
 * Holds a device's extra info, software version and uptime, with the Java getters renamed to
 * getExtraInfo, getFirmwareVersion and getLastBootTimestamp.
 */
package app.devices2

import com.ui.unifi.play.ucore.data.ExtraInfo

data class DeviceExtraInfoEntity(
    val deviceId: String,
    @get:JvmName("getExtraInfo")
    val deviceExtraInfo: ExtraInfo,
    @get:JvmName("getFirmwareVersion")
    val softwareVersion: String,
    @get:JvmName("getLastBootTimestamp")
    val upTime: Long
)
