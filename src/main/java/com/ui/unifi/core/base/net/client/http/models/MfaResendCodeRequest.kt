/*
 * Serializable request body for resending a multi-factor code by a given method.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

@Serializable
data class MfaResendCodeRequest(
    val id: String,
    val mfaCookie: String,
    val method: String
)
