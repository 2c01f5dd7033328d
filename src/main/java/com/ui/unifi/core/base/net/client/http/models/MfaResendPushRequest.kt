/*
 * Serializable request body for resending a push prompt along with a PKCE challenge.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the cookie and challenge need supplying; "S256" marks the challenge as a SHA-256 hash.
 */
@Serializable
data class MfaResendPushRequest(
    val mfaCookie: String,
    val method: String = "push",
    @SerialName("code_challenge") val pkceChallenge: String,
    @SerialName("code_challenge_method") val pkceMethod: String = "S256"
)
