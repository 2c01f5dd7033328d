/*
 * Decodes an optional usernames list, and a string under the key email into emailErrorMessage;
 * each stays null when its key is absent.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateUsernamesResponse(
    @SerialName("usernames") val usernames: List<String>? = null,
    @SerialName("email") val emailErrorMessage: String? = null
)
