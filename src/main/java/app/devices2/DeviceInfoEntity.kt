package app.devices2

import com.ui.unifi.play.ucore.data.Info

data class DeviceInfoEntity(
    val id: String,
    @get:JvmName("getInfo")
    val info: Info,
    val name: String = info.deviceName
)
