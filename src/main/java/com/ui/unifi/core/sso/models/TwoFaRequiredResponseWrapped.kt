/*
 * Decodes a JSON reply whose two-factor details sit under a top-level data field, using a private
 * parser that skips unknown keys and includes serializers from TwoFaAuthenticator.module.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

@Serializable
data class TwoFaRequiredResponseWrapped(
    val data: TwoFaRequiredResponse
) {
    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                include(TwoFaAuthenticator.module)
            }
        }

        /**
         * Throws a serialization exception if the text is malformed or lacks data.
         */
        fun decode(response: String): TwoFaRequiredResponseWrapped {
            return json.decodeFromString<TwoFaRequiredResponseWrapped>(response)
        }
    }
}
