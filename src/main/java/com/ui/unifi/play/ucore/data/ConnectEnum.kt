/*
 * Pairs an optional type name with a required list of allowed string values.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ConnectEnum(
	val type: String?,
	val enum: List<String>
) : Parcelable
