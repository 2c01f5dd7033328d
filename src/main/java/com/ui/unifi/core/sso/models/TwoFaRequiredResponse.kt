package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The sign-in service's answer when a second factor is required: the user's factors and default.
 */
@Serializable
data class TwoFaRequiredResponse(
    val authenticators: List<TwoFaAuthenticator>,
    val user: User,
) {
    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule { include(TwoFaAuthenticator.module) }
        }

        fun decode(response: String): TwoFaRequiredResponse = json.decodeFromString(response)
    }
}
