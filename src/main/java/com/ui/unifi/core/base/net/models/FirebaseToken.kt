/*
 * Serializable model that wraps a single token string for kotlinx.serialization to encode and
 * decode.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseToken(val token: String)
