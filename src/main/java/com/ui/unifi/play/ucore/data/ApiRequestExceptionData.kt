/*
 * Models an API error body, and Moshi generates its JSON adapter from this declaration.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestExceptionData(
    val msg: String,
    val metadata: ExceptionMetadata?,
    val data: List<String>
)
