/*
 * Holds an integer max and min pair that is parcelable and mapped from JSON.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RawVolumeFeatureFlag(
    val max: Int,
    val min: Int,
) : Parcelable
