/*
 * Maps JSON default_mfa to defaultMfa; decoding fails if it is missing.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    @SerialName("default_mfa") val defaultMfa: String
)
