/*
 * Holds an account's identity, email, username and optional avatar.
 */
package com.ui.unifi.play.model.repository.sso.data

import java.util.UUID

data class Account(
    val uuid: UUID,
    val email: String,
    val username: String,
    val avatar: String?,
)
