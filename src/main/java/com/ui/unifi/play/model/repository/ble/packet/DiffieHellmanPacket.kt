/*
 * Encodes and decodes the DHPK key-exchange message, a three-element MessagePack list ["DHPK",
 * isServer, publicKey]. pack sends the client's public key from the auth state with isServer
 * false, and createPacket wraps it as a protocol-0 BlePacket using the next send sequence. parse
 * accepts only a reply marked isServer true with a 32-byte key. It returns an instance filled
 * through the chaining setters publicKey(ByteArray) and isServer(Boolean).
 */
package com.ui.unifi.play.model.repository.ble.packet

import org.msgpack.core.MessagePack
import logging.AppLogger
import com.ui.unifi.play.model.repository.ble.state.State
import org.msgpack.core.buffer.OutputStreamBufferOutput
import java.io.ByteArrayOutputStream

open class DiffieHellmanPacket : AuthPacket() {
    fun publicKey(): ByteArray {
        return publicKey
    }

    fun isServer(isServer: Boolean): DiffieHellmanPacket {
        this.isServer = isServer
        return this
    }

    fun publicKey(publicKey: ByteArray): DiffieHellmanPacket {
        this.publicKey = publicKey
        return this
    }

    var isServer: Boolean = false
    /**
     * Being lateinit, reading publicKey before a setter or parse assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publicKey: ByteArray

    companion object {
        const val PACKET_NAME = "DHPK"
        const val MSGPACK_ARRAY_SIZE = 3
        const val DH_PACKET_IS_SERVER = false
        fun createPacket(state:State): BlePacket {
            return BlePacket.create(0, pack(state), state)
        }

        fun pack(state:State): ByteArray {
            val publicKey: ByteArray = state.authState().clientKey().publicKey
            val out = ByteArrayOutputStream()
            val config = MessagePack.DEFAULT_PACKER_CONFIG
            val packer = config.newPacker(OutputStreamBufferOutput(out, config.bufferSize))
            // The array count must equal the three fields written below.
            packer.packArrayHeader(MSGPACK_ARRAY_SIZE)
            packer.packString(PACKET_NAME) // PACKET FIELD 1 DIFFIEHELLMAN PACKET NAME
            packer.packBoolean(false) // PACKET FIELD 2 DIFFIEHELLMAN BOOLEAN
            // -62 is -> 0xc2, the msgpack encoding of false (DH_PACKET_IS_SERVER).
            val bytesLength = publicKey.size // PACKET FIELD 3 DIFFIEHELLMAN SODIUM PUBLIC KEY BYTE ARRAY
            // A binary header followed by the raw payload, so the key travels as a MessagePack bin
            // value of publicKey.size bytes.
            packer.packBinaryHeader(bytesLength)
            val payloadLength = publicKey.size
            packer.writePayload(publicKey, 0, payloadLength)
            // close flushes buffered bytes into out, so it must precede toByteArray.
            packer.close()
            return out.toByteArray()
        }

        @Throws(Exception::class)
        fun parse(objectList: List<*>?): DiffieHellmanPacket {
            if (objectList == null) throw Exception("List is null")
            if (objectList.size != MSGPACK_ARRAY_SIZE) throw Exception("Unexpected list size")
            // A nil element throws NullPointerException here rather than the descriptive Exception
            // below.
            val isServerObject = objectList[1]!!
            if (isServerObject !is Boolean) throw Exception("Boolean wanted")
            val isServer: Boolean = isServerObject
            // The peer's reply must claim the server role, the opposite of the value that pack
            // sends.
            if (!isServer) throw Exception("Unexpected boolean value")
            val publicKeyObject = objectList[2]!!
            if (publicKeyObject !is ByteArray) throw Exception("byte[] wanted")
            val publicKey = publicKeyObject as ByteArray
            // The key length is fixed at 32 bytes, and any other size is rejected before the key
            // is stored.
            if (publicKey.size != 32) throw Exception("Unexpected public key length")
            AppLogger.forest.log("parseDHPK DH public key received")
            return DiffieHellmanPacket().isServer(isServer).publicKey(publicKey)
        }
    }
}
