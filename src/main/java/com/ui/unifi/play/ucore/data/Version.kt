/*
 * Describes one version record, keyed by id when stored with Room, passable through a Parcel and
 * converted to and from JSON by Moshi; only category may be null.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class Version(
        val category: Category?,
        @PrimaryKey
        val id: String,
        val name: String,
        val platform: String,
        val version: String,
        val compliance: Compliance
) : Parcelable
