/*
 * Describes one stored configuration record. It is a Room entity keyed by id, holding connection,
 * timezone and storage values plus nested hardware, asset, playlist, group, mobile and adoption
 * settings that Moshi maps from JSON.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import com.ui.unifi.core.base.net.models.devices.Hardware

@Entity
@JsonClass(generateAdapter = true)
data class Configs(
    @PrimaryKey
    val id: Int? = 0,
    val connectBackend: String,
    val connectFrontend: String?,
    val hardware: Hardware?,
    val timezone: String,
    val ucore: String,
    val hasExternalStorage: Boolean = false,
    val assets: AssetsConfig?,
    val playlists: Playlists?,
    val groups: Groups?,
    val mobile: Mobile?,
    val adoption: Adoption?
)
