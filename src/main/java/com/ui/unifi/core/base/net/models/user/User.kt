package com.ui.unifi.core.base.net.models.user

import kotlinx.serialization.Serializable

/**
 * The console OS user a connection is signed in as (`/api/users/self`).
 */
@Serializable
data class User(
    val id: String? = null,
    val username: String? = null,
    val email: String? = null,
    val isOwner: Boolean = false,
)
