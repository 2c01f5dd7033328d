/*
 * Single required id, read and written as JSON by its Moshi adapter.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeleteId(val id: String)
