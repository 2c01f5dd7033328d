/*
 * Serializable request body pairing an ssoId with a token, both required with no defaults.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeNcaRequest(
    @SerialName("ssoId")
    val ssoId: String,
    @SerialName("token")
    val token: String,
)
