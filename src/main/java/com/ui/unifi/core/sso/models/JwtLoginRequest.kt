/*
 * Serializable request body that holds a single token string for login.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable

@Serializable
class JwtLoginRequest(
    val token: String
)
