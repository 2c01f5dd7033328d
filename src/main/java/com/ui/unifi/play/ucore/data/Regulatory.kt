/*
 * Holds a regulatory id and type as required strings; it is parcelable and mapped from JSON.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Regulatory(
    val id: String,
    val type: String,
) : Parcelable
