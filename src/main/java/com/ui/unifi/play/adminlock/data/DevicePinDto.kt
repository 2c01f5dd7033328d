/*
 * Device id and PIN pair, read and written as JSON by Moshi.
 */
package com.ui.unifi.play.adminlock.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicePinDto(val deviceId: String, val pin: String)
