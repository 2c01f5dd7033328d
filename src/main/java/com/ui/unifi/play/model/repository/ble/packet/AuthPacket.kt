/*
 * Decodes the plaintext payload of a protocol-0 BLE packet into an authentication message. parse
 * reads every remaining byte of the buffer as one MessagePack value. That value must be a
 * non-empty list whose first element is a string name. The whole list then goes to
 * DiffieHellmanPacket or AuthResultPacket according to that name, and since both extend this
 * class, callers get a single result type.
 */
package com.ui.unifi.play.model.repository.ble.packet

import logging.AppLogger
import com.ui.unifi.play.model.repository.ble.state.State
import okio.Buffer
import org.msgpack.core.MessagePack
import java.io.IOException

open class AuthPacket {
    /**
     * Raised for a wrong envelope shape, an unknown name, or a wrapped IOException; the subclass
     * parsers throw plain Exception instead.
     */
    class AuthPacketParsingException : Exception {
        constructor(e: Throwable?) : super(e)
        constructor(msg: String?) : super(msg)
    }

    companion object {
        @Throws(Exception::class)
        fun parse(input: Buffer, state: State?): AuthPacket {
            // Consumes the whole buffer, so it is empty afterward whatever the outcome.
            val unpacker = MessagePack.newDefaultUnpacker(input.readByteArray(input.size))
            try {
                val objectList = unpacker.unpackValue().toJava()
                if (objectList !is List<*>)
                    throw AuthPacketParsingException("Unexpected object - list wanted")
                if (objectList.size <= 0)
                    throw AuthPacketParsingException("Unexpected object - list empty")
                val type = objectList[0]
                if (type !is String)
                    throw AuthPacketParsingException("Unexpected object - string wanted")
                return when (type) {
                    DiffieHellmanPacket.PACKET_NAME -> DiffieHellmanPacket.parse(objectList)
                    AuthResultPacket.PACKET_NAME -> AuthResultPacket.parse(objectList)
                    else -> throw AuthPacketParsingException("Unexpected auth type - $type")
                }
            } catch (e: IOException) {
                AppLogger.forest.log("parseAuthPacket exception = $e")
                // Only IOException from decoding is wrapped here; exceptions thrown by the checks
                // above or by the sub-parsers pass through unchanged.
                throw AuthPacketParsingException(e)
            }
        }
    }
}
