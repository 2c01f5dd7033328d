/*
 * Serializable response model carrying an optional device token, defaulting to null.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeResponse(
    val deviceToken: String? = null
)
