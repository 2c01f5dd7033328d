/*
 * Holds an optional title and optional connection properties; it can be passed between Android
 * components as a Parcelable and mapped to JSON by Moshi.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ConnectArguments(
	val title: String?,
	val properties: ConnectProperties?
) : Parcelable
