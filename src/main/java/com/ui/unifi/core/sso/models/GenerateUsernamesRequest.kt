/*
 * Serializes one required email string under the JSON key email.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateUsernamesRequest(
    @SerialName("email") val email: String
)
