/*
 * Serializes to a JSON object with one device_name key.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateLoginTokenRequest(
    @SerialName("device_name") val deviceName: String,
)
