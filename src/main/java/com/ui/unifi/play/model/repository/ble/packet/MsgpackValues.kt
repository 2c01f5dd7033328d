package com.ui.unifi.play.model.repository.ble.packet

import org.msgpack.value.Value
import org.msgpack.value.ValueType

/**
 * A msgpack value as plain Kotlin objects: arrays become lists, raw bytes ByteArray, strings
 * String, booleans Boolean, integers Long.
 */
internal fun Value.toJava(): Any? = when (valueType) {
    ValueType.ARRAY -> asArrayValue().list().map { it.toJava() }
    ValueType.BINARY -> asBinaryValue().asByteArray()
    ValueType.STRING -> asStringValue().asString()
    ValueType.BOOLEAN -> asBooleanValue().boolean
    ValueType.INTEGER -> asIntegerValue().toLong()
    ValueType.FLOAT -> asFloatValue().toDouble()
    ValueType.MAP -> asMapValue().map().entries.associate { it.key.toJava() to it.value.toJava() }
    else -> null
}
