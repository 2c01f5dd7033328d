/*
 * Response envelope whose err carries a typed value, with optional type and data strings.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseExceptionData<T>(
    val err: T,
    val type: String?,
    val data: String?
)
