/*
 * Frames, encrypts and decrypts packets on the BLE link. packToBytes lays out
 * [sequence:2][protocol:1][data] and seals it with libsodium secretbox under the send key and a
 * nonce built from the sequence. It then prefixes a 2-byte length that counts itself. parse
 * reverses this with the receive key and the expected receive sequence, checks the decrypted
 * sequence, advances the receive counter and dispatches on the protocol byte. Both sequences live
 * in State and must move in step with the peer, because every nonce is derived from them.
 */
package com.ui.unifi.play.model.repository.ble.packet

import logging.AppLogger
import com.ui.unifi.play.model.repository.ble.protocol.BleProtocol
import com.ui.unifi.play.model.repository.ble.state.State
import okio.Buffer
import org.libsodium.jni.SodiumJNI

data class BlePacket(
    var protocol: Byte,
    var data: ByteArray,
    var sequence: Int = 0
) {

    /**
     * Example: 10 bytes of data give 13 plaintext bytes, 13 + MAC_BYTES ciphertext bytes and a
     * length field of 15 + MAC_BYTES.
     */
    fun packToBytes(state: State): ByteArray {
        val packetBuffer = Buffer()
        packetBuffer.writeShort(sequence)
        packetBuffer.writeByte(protocol.toInt())
        packetBuffer.write(data)
        val encrypted = encryptPacket(packetBuffer, sequence, state.authState().sendCryptKey())
        // The buffer is reused for the outer frame; encryptPacket has already read it empty.
        packetBuffer.clear()
        // The length includes its own two bytes, which parse compares against the size of the
        // whole received array.
        packetBuffer.writeShort(2 + encrypted.size)
        packetBuffer.write(encrypted)
        return packetBuffer.readByteArray(packetBuffer.size)
    }

    companion object {
        fun create(protocol: Byte, data: ByteArray, state: State): BlePacket {
            val blePacket = BlePacket(protocol, data)
            // Read then increment, so consecutive packets get distinct sequences and therefore
            // distinct nonces under the same key.
            blePacket.sequence = state.sendSequence()
            state.incrementSendSequence()
            return blePacket
        }

        /**
         * Used for received packets, which keep the peer's sequence and leave the send counter
         * untouched.
         */
        private fun create(protocol: Byte, sequence: Int, data: ByteArray): BlePacket {
            val out = BlePacket(protocol, data)
            out.sequence = sequence
            return out
        }

        /**
         * The nonce is the 2-byte big-endian sequence followed by the fixed padding; both ends
         * must build the same bytes for decryption to succeed.
         */
        private fun createNonce(sequence: Int): ByteArray {
            val nonceBuffer = Buffer()
            nonceBuffer.writeShort(sequence)
            nonceBuffer.write(BleProtocol.NONCE_PADDING)
            return nonceBuffer.readByteArray(nonceBuffer.size)
        }

        private fun encryptPacket(
            packetBuffer: Buffer,
            sequence: Int,
            cryptKey: ByteArray
        ): ByteArray {
            val packetBytes = packetBuffer.readByteArray(packetBuffer.size)
            // secretbox_easy output is the plaintext length plus the MAC.
            val encryptedBytes = ByteArray(packetBytes.size + BleProtocol.MAC_BYTES)
            val nonce = createNonce(sequence)
            val result = SodiumJNI.crypto_secretbox_easy(
                encryptedBytes,
                packetBytes,
                packetBytes.size,
                nonce,
                cryptKey
            )

            // Any non-zero libsodium return becomes a logged exception.
            if (result != 0) logErrorAndThrow("Failed crypto_secretbox_easy: $result")
            return encryptedBytes
        }

        /**
         * Always throws, but its Unit return type hides that from the compiler, hence the !! on
         * packet below.
         */
        private fun logErrorAndThrow(error: String) {
            val e = Exception(error)
            AppLogger.forest.logError("logErrorAndThrow(), message = $error")
            throw e
        }

        @Throws(Exception::class)
        fun parse(packet: ByteArray?, state: State): Any {
            val out: Any
            if (packet == null) logErrorAndThrow("BlePacket is null")
            val packetBuffer = Buffer()
            packetBuffer.write(packet!!)
            // The first two bytes are the frame length; reading them leaves only the ciphertext in
            // the buffer.
            val packetSize =
                packetBuffer.readShort()
                    .toInt()
            val packetEncryptedBytesSize =
                packet.size - 2
            // Rejects frames whose length field disagrees with the array size, or whose ciphertext
            // cannot hold a MAC plus at least one plaintext byte.
            if (packetSize != packet.size || packetEncryptedBytesSize - BleProtocol.MAC_BYTES <= 0
            ) logErrorAndThrow("Invalid packet length")
            val decryptedSize =
                packetEncryptedBytesSize - BleProtocol.MAC_BYTES
            val decrypted = ByteArray(decryptedSize)
            AppLogger.forest.log("state.receiveSequence() = " + state.receiveSequence())
            // Decrypts with the nonce for the expected receive sequence, so a packet sealed under
            // any other sequence fails authentication here.
            val result =
                SodiumJNI.crypto_secretbox_open_easy(
                    decrypted,
                    packetBuffer.readByteArray(packetBuffer.size),
                    packetEncryptedBytesSize,
                    createNonce(state.receiveSequence()),
                    state.authState().receiveCryptKey()
                )
            AppLogger.forest.log("parse(), result = $result")
            if (result != 0) {
                logErrorAndThrow("Failed to open packet: $result")
            }
            packetBuffer.clear()
            packetBuffer.write(decrypted)
            val sequence =
                packetBuffer.readShort()
            val protocol = packetBuffer.readByte()
            AppLogger.forest.log("parse(), sequence = $sequence, state.receiveSequence() = ${state.receiveSequence()}, protocol = $protocol")
            // The decrypted sequence must also equal the expected one. The counter advances only
            // after successful decryption and a match, so a rejected packet does not shift later
            // nonces.
            if (sequence.toInt() != state.receiveSequence()) {
                logErrorAndThrow("Unexpected sequence")
            } else state.incrementReceiveSequence()
            // Protocol 0 carries auth messages parsed from the remaining plaintext, and 1 and 2
            // throw. Any other value comes back as a BlePacket holding the rest of the bytes,
            // hence the Any return type.
            out = when (protocol) {
                0.toByte() -> AuthPacket.parse(
                    packetBuffer,
                    state
                )
                1.toByte() -> throw Exception("Management protocol not supported")
                2.toByte() -> throw Exception("Protocol 2 not supported")
                else -> BlePacket.create(
                    protocol,
                    sequence.toInt(),
                    packetBuffer.readByteArray(packetBuffer.size)
                )
            }
            return out
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlePacket) return false

        if (protocol != other.protocol) return false
        if (data !== other.data) return false
        if (sequence != other.sequence) return false

        return true
    }

    override fun hashCode(): Int {
        var result = protocol.hashCode()
        // data is hashed by content and combined with protocol and sequence using the usual
        // multiplier of 31.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + sequence.hashCode()
        return result
    }
}
