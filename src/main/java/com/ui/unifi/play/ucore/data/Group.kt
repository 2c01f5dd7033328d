/*
 * Holds an app-side group of devices and converts it to RawGroup, mapping each GroupDevice to
 * RawGroupDevice, each child Device to DeviceEntity, and the broadcasting mode to its key.
 */
package com.ui.unifi.play.ucore.data

import app.navigation.GroupDevice
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.Device

/**
 * Only id, name, devices and broadcastingMode lack defaults, so callers must supply them; children
 * defaults to a new mutable set for each instance.
 */
data class Group(val id: String, val name: String,
                 val logo: Logo? = null,
                 val devices: List<GroupDevice>,
                 val children: Set<Device> = mutableSetOf(),
                 val parent: String? = null,
                 val supportedActions: List<SupportedAction> = listOf(),
                 val type: GroupType = GroupType.UNKNOWN,
                 //Group may include device of multiple categories
                 val categories: List<Category> = listOf(),
                 val index: Int = -1,
                 val broadcastingMode: StreamBroadcastingMode): IAppDataConvert<RawGroup> {

    override fun toRawData(): RawGroup {
        // Arguments are positional, so their order must match RawGroup's constructor parameters.
        return RawGroup(
                this.id,
                this.name,
                this.logo,
                this.devices.map { it.asEntity() },
                this.children.map<Device, DeviceEntity> { it.asEntity() },
                this.parent,
                this.supportedActions,
                this.type,
                this.categories,
                this.index,
                this.broadcastingMode.key
        )
    }

    /**
     * Copies only type, mac, name, ip and host, in that positional order.
     */
    private fun GroupDevice.asEntity(): RawGroupDevice {
        return RawGroupDevice(
                this.type,
                this.mac,
                this.name,
                this.ip,
                this.host
        )
    }
}
