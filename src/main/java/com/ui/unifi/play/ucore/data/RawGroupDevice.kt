package com.ui.unifi.play.ucore.data

import app.keys.formatMacAddress
import app.navigation.GroupDevice
import com.squareup.moshi.JsonClass

/**
 * Every field is required; the JSON adapter rejects a missing or null value.
 */
@JsonClass(generateAdapter = true)
data class RawGroupDevice(
    val type: String,
    val mac: String,
    val name: String,
    val ip: String,
    val host: Boolean
)

/**
 * The group member as the app uses it; its device id is the MAC in the form device ids take.
 */
fun asExternal(device: RawGroupDevice): GroupDevice =
    GroupDevice(device.mac.formatMacAddress(false), device.type, device.mac, device.name, device.ip, device.host)
