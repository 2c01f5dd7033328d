/*
 * Holds an optional radius, lat and long, each defaulting to null, read and written through Moshi.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsoleLocationData(
    val radius: Double? = null,
    val lat: Double? = null,
    val long: Double? = null
)
