/*
 * Decodes an account-creation error body, turning the non-unique field names into username and
 * email flags while keeping password messages as raw strings.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountError(
    @SerialName("fields_non_unique") val fieldsNonUnique: List<String>? = null,
    @SerialName("password") val passwordError: List<String>? = null,
) {
    /**
     * A missing or null list makes both flags false.
     */
    val nonUniqueUsername: Boolean = fieldsNonUnique?.contains(ERROR_FIELD_USERNAME) ?: false
    val nonUniqueEmail: Boolean = fieldsNonUnique?.contains(ERROR_FIELD_EMAIL) ?: false

    companion object {
        private const val ERROR_FIELD_USERNAME = "username"
        private const val ERROR_FIELD_EMAIL = "email"
    }
}
