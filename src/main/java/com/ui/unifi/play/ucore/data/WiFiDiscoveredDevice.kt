/*
 * Describes a device found over Wi-Fi, supplying every property DiscoveredDevice declares as a
 * constructor value, and is read from JSON by a Moshi adapter. groups defaults to an empty list
 * when left out, parent and shadow may be null, and all other members are required.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WiFiDiscoveredDevice(override val id: String,
                                override val discoveredAt: Long,
                                override val extraInfo: ExtraInfo,
                                override val firmware: String,
                                override val groups: List<RawGroup> = emptyList(),
                                override val hostname: String,
                                override val ip: String,
                                override val lastBootTimestamp: Long,
                                override val mac: String,
                                override val parent: String?,
                                override val state: DeviceState,
                                override val type: Type,
                                override val shadow: Shadow?) : DiscoveredDevice()
