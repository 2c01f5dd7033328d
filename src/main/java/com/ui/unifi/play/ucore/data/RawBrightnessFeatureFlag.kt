/*
 * Brightness max and min, Parcelable and parsed by Moshi through its own adapter class.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RawBrightnessFeatureFlag(val max: Int, val min: Int) : Parcelable
