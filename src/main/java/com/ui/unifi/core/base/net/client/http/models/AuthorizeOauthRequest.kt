/*
 * Serializable request body whose only field, token, is named after the property.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeOauthRequest(
    val token: String,
)
