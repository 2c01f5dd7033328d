/*
 * Decodes the JSON key deleted into uuid, which stays null when the key is absent.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponse(
    @SerialName("deleted") val uuid: String? = null
)
