/*
 * Carries an exception's type name as one string, mapped to JSON by Moshi.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExceptionMetadata(
    val type: String
)
