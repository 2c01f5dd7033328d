/*
 * Holds one group as Room stores it and as Moshi parses it, with optional lists, a nullable parent
 * and a raw broadcasting-mode string. toGroup turns it into a Group, replacing each null list with
 * an empty one and the mode string with a StreamBroadcastingMode.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import app.devices2.mapToDevice

@Entity
@JsonClass(generateAdapter = true)
data class RawGroup(
    @PrimaryKey
    var id: String,
    var name: String,
    val logo: Logo?,
    val devices: List<RawGroupDevice>,
    val children: List<DeviceEntity>?,
    val parent: String?,
    val supportedActions: List<SupportedAction>?,
    val type: GroupType,
    val categories: List<Category>?,
    val index: Int,
    val broadcastingMode: String?
) {
    fun toGroup(): Group {
        val devices = this.devices.map(::asExternal)
        // A null children list yields an empty mutable set; otherwise mapped devices that are
        // equal collapse into one set entry.
        val children = this.children?.map { it.mapToDevice() }?.toSet() ?: mutableSetOf()
        val supportedActions = this.supportedActions ?: emptyList()
        val categories = this.categories ?: emptyList()
        // When forKey gives null for the stored string, the group falls back to DEFAULT.
        val broadcastingMode = StreamBroadcastingMode.forKey(this.broadcastingMode) ?: StreamBroadcastingMode.DEFAULT
        return Group(
            id,
            name,
            logo,
            devices,
            children,
            parent,
            supportedActions,
            type,
            categories,
            index,
            broadcastingMode
        )
    }
}
