/*
 * Holds the string decoded from a required token field.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateLoginTokenResponse(
    val token: String,
)
