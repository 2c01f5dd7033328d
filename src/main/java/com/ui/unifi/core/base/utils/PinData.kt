/*
 * Serializable support pin whose expiry is compared against the current time in milliseconds.
 */
package com.ui.unifi.core.base.utils

import kotlinx.serialization.Serializable

@Serializable
data class PinData(
    val pin: String,
    val expiresAt: Long,
) {
    fun isExpired() = expiresAt < System.currentTimeMillis()
}
