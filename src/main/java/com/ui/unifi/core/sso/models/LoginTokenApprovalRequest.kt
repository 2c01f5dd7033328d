/*
 * Serializable request body that carries the one token whose approval is requested.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable

@Serializable
class LoginTokenApprovalRequest(
    val token: String
)
