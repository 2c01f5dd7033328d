/*
 * Parses the fixed 8-byte descriptor in front of each part. It holds a type byte, a format byte, a
 * compression flag byte, one unused byte, then a 4-byte length read in ByteBuffer's default
 * big-endian order. append may get only some of the descriptor bytes per call. It gathers them in
 * descriptorBuffer, and once all 8 have arrived it decodes the fields and sets isCompleted.
 */
package com.ui.unifi.play.model.repository.ble.message

import java.nio.Buffer
import java.nio.ByteBuffer

internal class PartHeader {

    companion object {
        private const val TYPE_INVALID: Byte = 0
        private const val TYPE_HEADER: Byte = 1
        private const val TYPE_BODY: Byte = 2

        private const val FORMAT_INVALID: Byte = 0
        private const val FORMAT_JSON: Byte = 1
        private const val FORMAT_STRING: Byte = 2
        private const val FORMAT_BINARY: Byte = 3

        private const val MINIMUM_LENGTH = 8
    }

    private val descriptorBuffer: ByteBuffer = ByteBuffer.allocate(MINIMUM_LENGTH)
    var type: Type = Type.INVALID
        private set
    var format: Format = Format.INVALID
        private set
    var length: Int = 0
        private set
    private var isCompleted = false
    private var isCompressed = false

    fun isCompleted(): Boolean = isCompleted

    fun isCompressed(): Boolean = isCompressed

    fun append(buffer: ByteBuffer) {
        if (descriptorBuffer.hasRemaining()) {
            // Takes no more than the descriptor still lacks. For example, if 3 bytes came earlier,
            // only 5 are taken here and the rest stay in the caller's buffer.
            val b = ByteArray(Math.min(descriptorBuffer.remaining(), buffer.remaining()))
            buffer.get(b)
            descriptorBuffer.put(b)
        }

        // Later calls consume no input and decode the same 8 bytes again.
        if (!descriptorBuffer.hasRemaining()) {
            (descriptorBuffer as Buffer).rewind()
            type = Type.fromByte(descriptorBuffer.get())
            format = Format.fromByte(descriptorBuffer.get())
            isCompressed = descriptorBuffer.get() != 0.toByte()
            (descriptorBuffer as Buffer).position(descriptorBuffer.position() + 1) // 1 byte blank
            length = descriptorBuffer.int

            isCompleted = true
        }
    }

    enum class Type(val value: Byte) {
        INVALID(TYPE_INVALID),
        HEADER(TYPE_HEADER),
        BODY(TYPE_BODY);

        companion object {
            /**
             * Any unknown byte maps to INVALID instead of throwing.
             */
            fun fromByte(byte: Byte) =
                when (byte) {
                    TYPE_HEADER -> HEADER
                    TYPE_BODY -> BODY
                    else -> INVALID
                }
        }
    }

    enum class Format(val value: Byte) {
        INVALID(FORMAT_INVALID),
        JSON(FORMAT_JSON),
        STRING(FORMAT_STRING),
        BINARY(FORMAT_BINARY);

        companion object {
            /**
             * As with Type, unknown bytes become INVALID.
             */
            fun fromByte(byte: Byte) =
                when (byte) {
                    FORMAT_JSON -> JSON
                    FORMAT_STRING -> STRING
                    FORMAT_BINARY -> BINARY
                    else -> INVALID
                }
        }
    }
}
