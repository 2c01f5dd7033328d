/*
 * Holds a list response: optional error text, required type and the list of items.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseListData<T>(
    val err: String?,
    val type: String,
    val data: List<T>
)
