/*
 * Defines the common shape of a device seen during discovery, with each concrete kind supplying
 * the fields, and converts any of them into a DeviceEntity for local storage.
 */
package com.ui.unifi.play.ucore.data

import app.keys.formatMacAddress
import app.keys.TimeFormats.longDateFormat
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.equalizer.data.Equalizer
import java.util.Date
import model.DeviceModel

sealed class DiscoveredDevice {
    abstract val groups: List<RawGroup>
    abstract val parent: String?
    abstract val type: Type
    abstract val discoveredAt: Long
    abstract val extraInfo: ExtraInfo
    abstract val state: DeviceState
    abstract val hostname: String
    abstract val mac: String
    abstract val firmware: String
    abstract val shadow: Shadow?
    abstract val ip: String
    abstract val lastBootTimestamp: Long
    abstract val id: String

    /**
     * name falls back to hostname when type.fullName is null; adoptedAt is discoveredAt, read by
     * Date as epoch milliseconds and formatted with longDateFormat; the state passes through
     * getType and comes back as the same constant, because each stateName except UNKNOWN's is
     * matched and UNKNOWN is the fallback.
     */
    fun asEntity() = DeviceEntity(
        id = id,
        model = DeviceModel.UPL_AMP_B,
        equalizer = Equalizer(),
        firmwareVersion = firmware,
        mac = mac.formatMacAddress(false),
        hostname = hostname,
        name = type.fullName ?: hostname,
        ip = ip,
        lastBootTimestamp = lastBootTimestamp,
        adoptedAt = longDateFormat.format(Date(discoveredAt)),
        state = DeviceState.getType(state.stateName),
        extraInfo = extraInfo,
    )
}
