/*
 * Serializable sign-in request carrying username, password and a PKCE code challenge, plus an
 * optional token and device token.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults: S256 challenge method, both flags true, both tokens null; pkceChallenge has no default
 * and must be given.
 */
@Serializable
data class AuthorizeRequest(
    @SerialName("username")
    val username: String,
    @SerialName("password")
    val password: String,
    @SerialName("token")
    val token: String? = null,
    @SerialName("rememberMe")
    val rememberMe: Boolean = true,
    @SerialName("deviceToken")
    val deviceToken: String? = null,
    @SerialName("sendDefaultMfa")
    val sendDefaultMfa: Boolean = true,

    @SerialName("code_challenge")
    val pkceChallenge: String,

    @SerialName("code_challenge_method")
    val pkceMethod: String = "S256",
)
