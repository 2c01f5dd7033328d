/*
 * Wraps one ErrorCode, readable from JSON via Moshi and passable as a Parcelable.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ErrorInfo(
    val code: ErrorCode
) : Parcelable
