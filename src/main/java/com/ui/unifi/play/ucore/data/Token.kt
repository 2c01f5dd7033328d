/*
 * JSON body carrying a single token string, handled by TokenJsonAdapter.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    val token: String
)
