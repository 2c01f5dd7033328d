package app.devices2

import com.ui.unifi.play.ucore.data.ExtraInfo

data class DeviceExtraInfoEntity(
    val id: String,
    @get:JvmName("getExtraInfo")
    val extraInfo: ExtraInfo,
    @get:JvmName("getFirmwareVersion")
    val firmwareVersion: String,
    @get:JvmName("getLastBootTimestamp")
    val lastBootTimestamp: Long
)
