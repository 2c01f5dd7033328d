package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

/**
 * The account that owns a console.
 */
@Serializable
data class Owner(
    val id: String? = null,
    val username: String? = null,
    val email: String? = null,
)
