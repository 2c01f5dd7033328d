/*
 * Represents a device whose model is not recognized. It defaults to an unknown model and offline,
 * uses dummy extra info whose connection type is Unknown, and has no firmware, IP or uptime.
 */
package com.ui.unifi.play.model.data.device

import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import model.DeviceModel

/**
 * extraInfo is set in the superclass call rather than the constructor, so the data-class equals,
 * copy and toString ignore it.
 */
data class UnknownDevice(
    override val id: String,
    override val model: DeviceModel = DeviceModel.UNKNOWN,
    override val mac: String,
    override val name: String,
    override val online: Boolean = false,
    override val state: DeviceState,
) : Device(
    id = id,
    model = model,
    extraInfo = ExtraInfo.dummyExtraInfo.copy(connectionType = ConnectType.Unknown),
    mac = mac,
    name = name,
    online = online,
    state = state
) {
    override val outerFirmwareVersion: String? = null

    override val outerIpAddress: String? = null

    override val outerUptime: Long? = null

    override fun asEntity(): DeviceEntity {
        return DeviceEntity(
            id = id,
            model = model,
            name = name,
            mac = mac,
            state = state,
            online = online
        )
    }
}
