package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the sign-in service returns it.
 */
@Serializable
data class SsoUser(
    val username: String,
    val picture: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("twofa_enabled") val twofaEnabled: Boolean = false,
    @SerialName("is_verified") val isVerified: Boolean = true,
    @SerialName("current_privacy_revision") val currentPrivacyRevision: String? = null,
    @SerialName("current_terms_revision") val currentTermsRevision: String? = null,
    val email: String,
    val uuid: String,
)
