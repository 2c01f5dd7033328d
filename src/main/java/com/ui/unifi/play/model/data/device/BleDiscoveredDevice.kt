/*
 * Stands for a device found by a Bluetooth scan. It carries a signal strength and a UUID, and it
 * reports no firmware version, IP address or uptime whatever its state.
 */
package com.ui.unifi.play.model.data.device

import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import model.DeviceModel
import java.util.UUID

/**
 * rssi defaults to Int.MIN_VALUE when no signal reading is given.
 */
data class BleDiscoveredDevice(
    override val id: String,
    override val model: DeviceModel,
    override val extraInfo: ExtraInfo,
    override val mac: String,
    override val name: String,
    override val online: Boolean = false,
    override val state: DeviceState,
    val rssi: Int = Int.MIN_VALUE,
    val uuid: UUID
) : Device(id, model, extraInfo, mac, name, online, state) {

    /**
     * Only id, model, mac, name, online and state reach the entity. rssi, uuid and extraInfo are
     * not passed to it.
     */
    override fun asEntity(): DeviceEntity {
        return DeviceEntity(
            id = id,
            model = model,
            mac = mac,
            name = name,
            online = online,
            state = state
        )
    }

    override val outerFirmwareVersion: String?
        get() {
            return null
        }

    override val outerIpAddress: String?
        get() {
            return null
        }

    override val outerUptime: Long?
        get() {
            return null
        }
}
