package app.devices2

import com.ui.unifi.play.ucore.data.DeviceState

data class DeviceStateEntity(
    val id: String,
    @get:JvmName("getState")
    val state: DeviceState
)
