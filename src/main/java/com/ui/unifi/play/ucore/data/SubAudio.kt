/*
 * Parcelable, JSON-mapped audio settings for one device; crossover defaults to 80, level and phase
 * to 0.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SubAudio(
    val deviceId: String = "",
    val crossover: Int = 80,
    val level: Int = 0,
    val phase: Int = 0
) : Parcelable
