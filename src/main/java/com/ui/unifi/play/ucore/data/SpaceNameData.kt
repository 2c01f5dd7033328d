/*
 * Stores a space name and an optional SSID keyed by id, as both a Room entity and a Moshi JSON
 * type.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class SpaceNameData(
        @PrimaryKey val id: String,
        val spaceName: String,
        val ssid: String? = null
)
