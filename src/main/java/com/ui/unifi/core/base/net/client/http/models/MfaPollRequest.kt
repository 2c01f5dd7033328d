/*
 * Serializable request body; mfaCookie has no default, so decoding fails without it.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

@Serializable
data class MfaPollRequest(
    val mfaCookie: String
)
