/*
 * Describes a device group parsed from JSON and turns it into the ucore Group model, mapping each
 * member entry through asExternal and filling the fields the message does not carry with null or
 * empty values.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

@JsonClass(generateAdapter = true)
data class MqttGroup(
    @Json(name = "group_id") val groupId: String,
    val name: String,
    @Json(name = "group_index") val index: Int,
    @Json(name = "dev_count") val count: Int,
    @Json(name = "dev_info") val devices: List<MqttGroupDevice> = emptyList(),
    @Json(name = "broadcasting_mode") val broadcastingMode: String? = null
) {
    /**
     * The group type is always GROUP, and the broadcasting mode falls back to DEFAULT whenever
     * forKey returns null.
     */
    fun toGroup(children: Set<Device> = mutableSetOf()): Group {
        return Group(
            this.groupId,
            this.name,
            null,
            this.devices.map {
                it.asExternal()
            },
            children,
            null,
            emptyList(),
            GroupType.GROUP,
            emptyList(),
            this.index,
            StreamBroadcastingMode.forKey(this.broadcastingMode) ?: StreamBroadcastingMode.DEFAULT
        )
    }
}
