package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a playlist.
 */
@Parcelize
data class Content(
    val id: String,
    val type: String? = null,
    val path: String? = null,
) : Parcelable
