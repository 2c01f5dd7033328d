package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.ui.unifi.play.equalizer.data.Equalizer

/**
 * AutoLinkDevice info data model.
 *
 * @property id Identifier for this device.
 * @property name Name for this device.
 * @property mac MAC address.
 * @property firmwareVersion Firmware version.
 * @property ip IP address.
 * @property info Information for this device.
 */
@JsonClass(generateAdapter = true)
data class AutoLinkDevice(
    val id: String,
    val name: String,
    val mac: String,
    val platform: String? = null,
    @Json(name = "sys_id") val sysId: String?,
    val guid: String,
    @Json(name = "firmware") val firmwareVersion: String,
    val ip: String,
    val state: String,
    val username: String? = null,
    val info: Info,
    val equalizer: Equalizer = Equalizer(),
    @Json(name = "extra_info") val extraInfo: ExtraInfo? = null,
    @Json(name = "now_playing") val nowPlaying: AutoLinkNowPlaying,
    @Json(name = "boot_time") val bootTime: String? = null,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "adopted_at") val adoptedAt: String?,
    @Json(name = "created_at") val createdAt: String?,
)
