/*
 * Groups two optional ConnectEnum settings, mode and evStationMode, and both default to null.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ConnectProperties(
	val mode : ConnectEnum? = null,
	val evStationMode : ConnectEnum? = null
) : Parcelable
