/*
 * Generic response envelope holding an optional error string, a type string and a typed payload.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseData<T>(
    val err: String?,
    val type: String,
    val data: T
)
