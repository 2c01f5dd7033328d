/*
 * Shared base for stored auth tokens with expiry checks.
 */
package com.ui.unifi.play.model.repository.sso.data

sealed class UiAuthData {
    abstract val type: UiAuthType
    abstract val expiresAt: Long
    abstract val token: String

    /**
     * Strictly greater, so a token is still valid at exactly expiresAt.
     */
    fun hasExpired(): Boolean = System.currentTimeMillis() > expiresAt
    fun isInvalidExpired(): Boolean = expiresAt == Long.MIN_VALUE
}
