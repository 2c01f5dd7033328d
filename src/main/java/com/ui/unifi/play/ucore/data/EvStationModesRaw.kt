/*
 * Holds the list of EV station modes, defaulting to an empty list when absent.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EvStationModesRaw (
    val enum: List<EVStationMode>? = listOf()
): Parcelable
