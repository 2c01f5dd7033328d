/*
 * Holds one shared Json configuration and thin encode and decode helpers over it, so every caller
 * reads and writes with the same settings. Polymorphic controller payloads are told apart by a
 * "name" field, and unrecognised names decode to a fallback type instead of failing.
 * convertHeaders turns typed header values into JSON primitives.
 */
package com.ui.unifi.core.base.utils

import com.ui.unifi.core.base.net.models.devices.UcoreController
import com.ui.unifi.core.base.net.models.devices.UnknownController

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

object Serialization {
    val json: Json =
        Json {
            // Polymorphic subtypes are tagged under the "name" key rather than the default "type".
            classDiscriminator = "name"
            encodeDefaults = true
            // Unknown fields are skipped instead of failing the decode, and isLenient also accepts
            // unquoted keys and string values.
            ignoreUnknownKeys = true
            isLenient = true

            serializersModule =
                SerializersModule {
                    // Controllers of an unrecognised type fall back to UnknownController
                    polymorphicDefaultDeserializer(UcoreController::class) {
                        UnknownController.serializer()
                    }
                }
        }

    /**
     * Bytes are read as UTF-8 text before parsing.
     */
    inline fun <reified T> decode(data: ByteArray): T = json.decodeFromString(data.decodeToString())

    inline fun <reified T> encode(any: T): String = json.encodeToString(any)

    inline fun <reified T> decode(string: String): T = json.decodeFromString(string)

    fun <T> encode(
        strategy: SerializationStrategy<T>,
        any: T,
    ): String = json.encodeToString(strategy, any)

    fun <T> decode(
        strategy: DeserializationStrategy<T>,
        string: String,
    ): T = json.decodeFromString(strategy, string)

    fun convertHeaders(map: Map<String, HeaderValue>): Map<String, JsonElement> =
        map
            .mapValues {
                // Because HeaderValue is sealed, this when covers every subtype, and a new subtype
                // will not compile until it is handled here.
                when (it.value) {
                    is HeaderValue.BooleanHeader -> JsonPrimitive((it.value as HeaderValue.BooleanHeader).value)
                    is HeaderValue.NumberHeader -> JsonPrimitive((it.value as HeaderValue.NumberHeader).value)
                    is HeaderValue.StringHeader -> JsonPrimitive((it.value as HeaderValue.StringHeader).value)
                }
            }.toMap()
}
