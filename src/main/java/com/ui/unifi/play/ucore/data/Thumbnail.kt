/*
 * Thumbnail metadata that Moshi reads and writes through ThumbnailJsonAdapter and that Android can
 * pass as a Parcelable.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Thumbnail(
    val id: String,
    val idx: Long,
    val isPreset: Boolean,
    val mime: String,
    val path: String,
    val size: Long
) : Parcelable
