/*
 * Serializable device invitation; token, timestamp and host type may be omitted and default to
 * null, but sender may not.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class Invitation(
    val deviceId: String,
    val name: String,
    val verificationToken: String? = null,
    val timestamp: Long? = null,
    val hostType: Int? = null,
    val sender: InvitationSender,
)
