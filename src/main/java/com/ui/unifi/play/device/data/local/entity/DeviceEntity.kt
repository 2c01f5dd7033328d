package com.ui.unifi.play.device.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.ui.unifi.play.equalizer.data.Equalizer
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Info
import model.DeviceModel
import app.keys.TimeFormats

/**
 * Defaults may only use parameters declared earlier, so name must stay above hostname and
 * adoptedAt above lastBootTimestamp. Defaults apply only when an argument is omitted; an explicit
 * null stays null.
 */
@Entity
data class DeviceEntity(
    @PrimaryKey val id: String,
    val model: DeviceModel,
    @Json (name = "adopted_at") val adoptedAt: String? = null,
    // Extra information about the device.
    // Null if no extra information is provided.
    val extraInfo: ExtraInfo? = null,
    // Device information.
    val info: Info = Info(),
    // Equalizer setting of the device.
    val equalizer: Equalizer = Equalizer(),
    // The firmware version of the device.
    @Json(name = "firmware")
    val firmwareVersion: String = "",
    // Name of the device.
    val name: String,
    // Hostname of the device; defaults to the name.
    val hostname: String? = name,
    // IP address of the device.
    val ip: String = "",
    // Timestamp of the last boot; defaults to the parsed adoption time, or 0.
    val lastBootTimestamp: Long? = adoptedAt?.let { TimeFormats.parseTimestamp(it) }?: 0,
    // MAC address of the device.
    val mac: String,
    // Status indicating whether the device is currently online (true) or offline (false).
    val online: Boolean? = true,
    // Current state of the device.
    val state: DeviceState,
    // The platform of the device.
    val platform: String ? = null
) {
    /**
     * The key under the name its readers use; the column stays id.
     */
    val deviceId: String get() = id

    /**
     * The space the device reports itself in.
     */
    val spaceName: String get() = info.space
}
