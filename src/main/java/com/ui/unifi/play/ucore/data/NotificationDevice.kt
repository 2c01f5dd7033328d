package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import androidx.room.Embedded
import app.keys.formatMacAddress
import app.keys.TimeFormats
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.equalizer.data.Equalizer
import model.DeviceModel

data class NotificationDevice(
    val id: String,
    @Json(name = "adopted_at") val adoptedAt: String?,
    val extraInfo: ExtraInfo? = ExtraInfo.dummyExtraInfo,
    @Json(name = "firmware") val firmwareVersion: String,
    var newVersion: Version?,
    val groups: List<RawGroup>? = listOf(),
    val platform: String? = null,
    val info: Info = Info(),
    val equalizer: Equalizer = Equalizer(),
    val hostname: String?,
    val ip: String,
    val lastBootTimestamp: Long? = 0L,
    val mac: String,
    val name: String,
    val online: Boolean? = false,
    val parent: String? = null,
    val shadow: Shadow? = Shadow(),
    val state: String,
    var type: Type? = null,
    @Embedded val snapshot: RawSnapshot?,
    val featureFlags: RawFeatureFlags?,
    val enableDisplayLabel: Boolean?,
    val displayLabel: String?,
) {
    /**
     * Copies only part of the device: newVersion, groups, parent, shadow, snapshot, featureFlags
     * and the display-label fields are dropped, the type comes from state rather than type, and
     * isDisabled is always false.
     */
    fun asEntity(): DeviceEntity {
        // A null lastBootTimestamp falls back to the adoption date, where a null adoptedAt gives 0,
        // and a null extraInfo falls back to the dummy.
        return DeviceEntity(
            id = id,
            model = DeviceModel.findByCode(platform),
            adoptedAt = adoptedAt,
            extraInfo = extraInfo ?: ExtraInfo.dummyExtraInfo,
            info = info,
            equalizer = equalizer,
            firmwareVersion = firmwareVersion,
            name = name,
            hostname = hostname,
            ip = ip,
            // The entity's timestamp is the boot time, or the adoption date when that is missing
            lastBootTimestamp = lastBootTimestamp ?: TimeFormats.parseTimestamp(adoptedAt),
            mac = mac.formatMacAddress(false),
            state = DeviceState.getType(state)
        )
    }
}
