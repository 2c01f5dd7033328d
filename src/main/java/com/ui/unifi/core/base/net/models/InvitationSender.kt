/*
 * Serializable sender details nested in Invitation; only picture may be null, and it has no
 * default.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class InvitationSender(
    val firstName: String,
    val lastName: String,
    val email: String,
    val picture: String?,
)
