/*
 * Holds the decoded result of polling a multi-factor sign-in.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * deviceToken defaults to null, so JSON without that key still decodes.
 */
@Serializable
data class MfaPollResponse(
    @SerialName("full_name") val fullName: String,
    @SerialName("sso_picture") val imageUrl: String?,
    val deviceToken: String? = null
)
