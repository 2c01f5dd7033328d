package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * PLAY-specific playlist model with Room entity annotation.
 *
 * This includes @Entity annotation needed by Room database.
 */
@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class PlayListItem(
    @PrimaryKey
    val id: String,
    val type: PlaylistType?,
    val bgm: Bgm?,
    val contents: List<Content>?,
    val name: String,
    val digest: String,
) : Parcelable
