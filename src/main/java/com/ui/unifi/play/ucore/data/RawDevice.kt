/*
 * Holds one device record decoded from JSON by a Moshi-generated adapter, with Room annotations
 * marking id as the primary key and embedding the snapshot's fields. Some defaults are computed
 * from earlier constructor parameters: lastBootTimestamp uses adoptedAt, and type uses id and
 * platform.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Embedded
import androidx.room.PrimaryKey
import app.keys.TimeFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ui.unifi.play.equalizer.data.Equalizer
import model.DeviceModel

/**
 * Represents a device with its parsed nested objects.
 */
@JsonClass(generateAdapter = true)
data class RawDevice(
    @PrimaryKey
    val id: String,
    val model: DeviceModel,

    @Json(name = "adopted_at")
    val adoptedAt: String?,

    val extraInfo: ExtraInfo?,
    val info: Info = Info(),

    val equalizer: Equalizer = Equalizer(),

    @Json(name = "firmware")
    val firmwareVersion: String,

    val hostname: String?,
    val ip: String,

    // Defaults to the parsed adoption time, or 0 when there is none
    val lastBootTimestamp: Long? = adoptedAt?.let {
        /**
         * This default is used only when the constructor gets no value for lastBootTimestamp. It
         * can read adoptedAt because that parameter is declared earlier.
         */
        TimeFormats.parseTimestamp(it)
    } ?: 0L,

    val mac: String,
    val name: String,

    val online: Boolean? = true,

    val parent: String?,
    var shadow: Shadow?,
    val state: DeviceState,

    val platform: String? = null,
    var type: Type? = Type(id = id, platform = platform),

    var newVersion: Version? = null,

    @Embedded
    val snapshot: RawSnapshot?,

    val featureFlags: RawFeatureFlags = RawFeatureFlags(),

    val enableDisplayLabel: Boolean?,
    val displayLabel: String?,
)
