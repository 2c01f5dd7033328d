/*
 * Carries a snapshot's state plus optional favicon, title and url; it is parcelable, maps to JSON,
 * and stores state under column snapshot_state.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RawSnapshot(
    @ColumnInfo(name = "snapshot_state")
    val state: String,
    val favicon: String?,
    val title: String?,
    val url: String?,
) : Parcelable
