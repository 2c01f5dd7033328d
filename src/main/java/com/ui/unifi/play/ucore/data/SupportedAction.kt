/*
 * Parcelable, JSON-mapped action with a required id and type, plus optional connect arguments.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SupportedAction(
    val id: String,
    val name: ActionType,
    val args: ConnectArguments? = null
) : Parcelable
