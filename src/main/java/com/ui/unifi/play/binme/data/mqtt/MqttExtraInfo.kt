/*
 * Holds a device's extra status parsed from JSON, with snake_case keys mapped to Kotlin
 * properties, and converts it to the ucore ExtraInfo model through the toExtraInfo extension in
 * the companion. The conversion derives a connection type from the outgoing interface name, turns
 * the reported uptime into a start time, and passes the version through extractVersion, while the
 * network and identity fields are copied across as they are.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.RawPsuInfo
import app.keys.extractVersion

data class MqttExtraInfo(
    @Json(name = "eth_ip")
    val ethIP: String?,
    @Json(name = "eth_mac")
    val ethMac: String?,
    @Json(name = "link_quality")
    val linkQuality: Int?,
    @Json(name = "linked_ssid")
    val linkedSSID: String?,
    val locating: Boolean?,
    val model: String?,
    @Json(name = "outgoing_ip")
    val outgoingIP: String?,
    @Json(name = "outgoing_iface")
    val outgoingIface: String?,
    @Json(name = "outgoing_mac")
    val outgoingMac: String?,
    val platform: String?,
    val uptime: Long?, // seconds
    val version: String?,
    @Json(name = "wifi_ip")
    val wifiIP: String?,
    @Json(name = "wifi_mac")
    val wifiMac: String?,

    val maxBrightness: String?,
    val maxVolume: Int?,
    val maxWatt: Int?,
    val resolution: String?,

    val breakerAm: Int?,
    @Json(name = "psuInfo")
    val psuInfos: List<RawPsuInfo>?,

    ) {
    /**
     * A getter without a backing field, so extractVersion runs again on every read and the result
     * always follows the current version.
     */
    private val firmwareVersion: String?
        get() {
            return extractVersion(version)
        }

    companion object {
        fun MqttExtraInfo.toExtraInfo(): ExtraInfo {
            // Only the exact names eth0 and wlan0 are recognised; any other interface name, or
            // null, maps to Unknown.
            val type = when (outgoingIface) {
                "eth0" -> ConnectType.Ethernet
                "wlan0" -> ConnectType.WiFi
                else -> ConnectType.Unknown
            }
            return ExtraInfo(
                connectionType = type,
                ethIP = ethIP,
                ethMac = ethMac,
                linkQuality = linkQuality,
                linkedSSID = linkedSSID,
                locating = locating,
                model = model,
                outgoingIP = outgoingIP,
                outgoingIface = outgoingIface,
                outgoingMac = outgoingMac,
                platform = platform,
                // start time in epoch seconds, derived from the reported uptime
                uptime = uptime?.let{
                    // Example: with the clock at 10,000 s and an uptime of 3,600, the start time
                    // is 6,400; with no uptime the current second is used, as if the device had
                    // just started.
                    System.currentTimeMillis() / 1000 - it
                } ?: (System.currentTimeMillis() / 1000),
                version = firmwareVersion,
                wifiIP = wifiIP,
                wifiMac = wifiMac,
            )
        }
    }

}
