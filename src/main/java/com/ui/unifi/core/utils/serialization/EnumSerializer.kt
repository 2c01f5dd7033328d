/*
 * Maps an enum constant to and from a plain string: its @SerialName value if it has one, otherwise
 * its constant name. Decoding compares the read string with every constant's serial name in
 * declaration order and returns the first match, or the fallback when none match.
 */
package com.ui.unifi.core.utils.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Enum serializer by @SerialName (or constant name) that decodes an unknown value as [fallback].
 */
open class EnumSerializer<T : Enum<T>>(
    enumClass: KClass<T>,
    private val values: () -> Array<T>,
    private val fallback: T,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(enumClass.qualifiedName ?: "Enum", PrimitiveKind.STRING)

    /**
     * Reflection reads the annotation from the constant's public static Java field.
     */
    private fun T.serialName(): String =
        declaringJavaClass.getField(name).getAnnotation(SerialName::class.java)?.value ?: name

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.serialName())

    override fun deserialize(decoder: Decoder): T {
        val string = decoder.decodeString()
        return values().firstOrNull { it.serialName() == string } ?: fallback
    }
}
