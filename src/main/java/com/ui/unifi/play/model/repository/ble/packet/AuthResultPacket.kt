/*
 * Builds and reads the AUTH message, a two-element MessagePack list ["AUTH", type] that names the
 * key-agreement method. pack always offers "DH". parse accepts "DH" or "SRP" and records it as 0
 * or 1 in authType through the chaining setter. createPacket wraps the encoded bytes in a
 * protocol-0 BlePacket, which consumes the next send sequence from State.
 */
package com.ui.unifi.play.model.repository.ble.packet

import org.msgpack.core.MessagePack
import logging.AppLogger
import com.ui.unifi.play.model.repository.ble.state.State
import org.msgpack.core.buffer.OutputStreamBufferOutput
import java.io.ByteArrayOutputStream

class AuthResultPacket : AuthPacket() {
    private var authType = 0

    fun authType(authType: Int): AuthResultPacket {
        this.authType = authType
        return this
    }

    companion object {
        const val PACKET_NAME = "AUTH"
        const val AUTH_TYPE_DH = "DH"
        const val AUTH_TYPE_SRP = "SRP"
        const val MSGPACK_ARRAY_SIZE = 2
        const val AUTH_TYPE_DH_INT = 0
        const val AUTH_TYPE_SRP_INT = 1

        fun createPacket(state: State?): BlePacket {
            // Requires a non-null state; the !! throws otherwise.
            return BlePacket.create(0, pack(), state!!)
        }

        fun pack(): ByteArray {
            val out = ByteArrayOutputStream()
            val config = MessagePack.DEFAULT_PACKER_CONFIG
            val packer = config.newPacker(OutputStreamBufferOutput(out, config.bufferSize))
            // The header count must match the two strings packed below, and parse rejects any list
            // of another size.
            packer.packArrayHeader(MSGPACK_ARRAY_SIZE)
            packer.packString(PACKET_NAME)
            packer.packString(AUTH_TYPE_DH)
            // close flushes the packer into out, so it must come before toByteArray.
            packer.close()
            return out.toByteArray()
        }

        @Throws(Exception::class)
        fun parse(objectList: List<*>?): AuthResultPacket {
            if (objectList == null) throw Exception("List is null")
            if (objectList.size != MSGPACK_ARRAY_SIZE) throw Exception("Unexpected list size")
            // A nil second element throws NullPointerException here rather than the descriptive
            // Exception below.
            val authTypeObject = objectList[1]!!
            if (authTypeObject !is String) throw Exception("Unexpected object: String wanted")
            // Example: ["AUTH", "SRP"] yields an instance with authType 1, while ["AUTH", "X"]
            // throws.
            return when (authTypeObject) {
                AUTH_TYPE_DH -> {
                    AppLogger.forest.log("parseAuthType DH success")
                    AuthResultPacket().authType(AUTH_TYPE_DH_INT)
                }
                AUTH_TYPE_SRP -> {
                    AppLogger.forest.log("parseAuthType SRP success")
                    AuthResultPacket().authType(AUTH_TYPE_SRP_INT)
                }
                else -> {
                    throw Exception("Unexpected auth type: $authTypeObject")
                }
            }
        }
    }
}
