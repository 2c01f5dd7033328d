/*
 * Describes a device found over Ethernet, filling the DiscoveredDevice contract from its seven
 * constructor values and fixed defaults for everything else.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EthernetDiscoveredDevice(
    override val id: String,
    override val firmware: String,
    override val ip: String,
    override val mac: String,
    override val state: DeviceState,
    val name: String,
    val platform: String
) : DiscoveredDevice() {
    /**
     * Starts from ExtraInfo.dummyExtraInfo and marks its connection type as Ethernet.
     */
    override val extraInfo = ExtraInfo.dummyExtraInfo.apply {
        connectionType = ConnectType.Ethernet
    }
    /**
     * Only platform is carried into the type; the other two arguments are an empty string and
     * null.
     */
    override val type = Type("", null, platform)
    override val hostname: String = name
    override val groups: List<RawGroup> = emptyList()
    /**
     * These stay at 0 or null, because their setters are private and nothing in the class assigns
     * them.
     */
    override var discoveredAt = 0L
        private set
    override var lastBootTimestamp = 0L
        private set
    override var parent: String? = null
        private set
    override var shadow: Shadow? = null
        private set
    companion object {
        fun getDummyEthernetDiscoveredDevice() = EthernetDiscoveredDevice("", "", "", "", DeviceState.DISCOVERED, "", "")
    }
}
