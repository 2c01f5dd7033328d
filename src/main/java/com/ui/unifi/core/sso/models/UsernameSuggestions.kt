/*
 * Holds a required list of suggested usernames; an empty list decodes fine.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable

@Serializable
data class UsernameSuggestions(
    val usernames: List<String>
)
