// Stand-in for a speaker's BLE setup service (the device side of the handshake and packets), for tests only.
package stubs.ble

import com.google.gson.Gson
import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import com.ui.unifi.play.model.repository.ble.message.PartHeader
import java.nio.ByteBuffer
import org.libsodium.jni.SodiumJNI
import org.msgpack.core.MessagePack

/**
 * STAND-IN for a speaker's BLE setup service, for tests only (no radio on a build host): the
 * device side of the packet layer. Packets are `[u16 total length][secretbox([u16 sequence]
 * [u8 protocol][data])]`, nonce = sequence + 22 zero bytes, first under the all-zero key. It
 * answers the app's Diffie-Hellman hello (msgpack ["DHPK", false, pk]) with ["DHPK", true, pk],
 * derives the same key the app does (BLAKE2b of shared point, client key, server key) and then
 * opens the app's data packets with it. [onAuthResult] and [onRequest] finish the setup session:
 * the ["AUTH", "DH"] exchange (both sides still under the all-zero key), then binme requests
 * answered from the Wi-Fi list it keeps and the credentials it was given.
 */
class BleSpeakerStandIn {
    private val privateKey = ByteArray(32).also { SodiumJNI.randombytes(it, 32) }
    val publicKey = ByteArray(32).also { SodiumJNI.crypto_scalarmult_base(it, privateKey) }

    var key = ByteArray(32)
        private set
    private var receiveSequence = 0
    private var sendSequence = 0

    /** Access points the speaker sees (aplist entries); the credentials POST /api/1.2/manage set. */
    val accessPoints = mutableListOf<Map<String, Any>>(
        mapOf("essid" to "Home", "encryption" to "psk2", "signal" to -40.0, "quality" to "60/70", "channel" to listOf(6), "frequency" to listOf("2.437"), "mac" to listOf("aa:bb:cc:00:00:01"), "authSuites" to listOf("PSK")),
    )
    var wifi: Map<*, *>? = null
        private set

    /** The speaker's ["AUTH", "DH"] packet, sent after its hello reply, still under the zero key. */
    fun authPacket(): ByteArray = seal(0, MessagePack.newDefaultBufferPacker().apply {
        packArrayHeader(2).packString("AUTH").packString("DH")
    }.toByteArray(), ByteArray(32))

    /** Opens the app's ["AUTH", "DH"] answer, which it sends before switching keys. */
    fun onAuthResult(packet: ByteArray) {
        check(open(packet, ByteArray(32)).first == 0.toByte())
    }

    /** Answers a binme request packet (protocol 3) with a binme response packet. */
    fun onRequest(packet: ByteArray): ByteArray {
        val (protocol, data) = open(packet)
        val (header, body) = BinmeMessageHelper.readParts(ByteBuffer.wrap(data)).map { Gson().fromJson(String(it), Map::class.java) }
        val answer: Any = when ("${header["method"]} ${header["path"]}") {
            "GET /api/1.2/ap" -> mapOf("aplist" to accessPoints)
            "POST /api/1.2/manage" -> { wifi = body["wifi"] as Map<*, *>; mapOf("version" to 2) }
            else -> emptyMap<String, Any>()
        }
        val responseHeader = mapOf("type" to "httpResponse", "statusCode" to 200, "requestId" to header["requestId"], "modelKey" to "ble")
        val message = BinmeMessageHelper.rawBinmeMessage(Gson().toJson(responseHeader).toByteArray(), PartHeader.Format.JSON, Gson().toJson(answer).toByteArray(), PartHeader.Format.JSON, false)
        return seal(protocol, ByteArray(message.remaining()).also { message.get(it) })
    }

    /** Answers a hello packet; returns the reply packet. */
    fun onHello(packet: ByteArray): ByteArray {
        val (protocol, data) = open(packet)
        check(protocol == 0.toByte())
        val hello = MessagePack.newDefaultUnpacker(data)
        check(hello.unpackArrayHeader() == 3 && hello.unpackString() == "DHPK" && !hello.unpackBoolean())
        val clientKey = ByteArray(hello.unpackBinaryHeader()).also { hello.readPayload(it) }

        val reply = MessagePack.newDefaultBufferPacker().apply {
            packArrayHeader(3).packString("DHPK").packBoolean(true).packBinaryHeader(32).writePayload(publicKey)
        }.toByteArray()
        val replyPacket = seal(0, reply, ByteArray(32))

        val shared = ByteArray(32)
        check(SodiumJNI.crypto_scalarmult(shared, privateKey, clientKey) == 0)
        val state = ByteArray(SodiumJNI.crypto_generichash_statebytes())
        SodiumJNI.crypto_generichash_init(state, null, 0, 32)
        listOf(shared, clientKey, publicKey).forEach { SodiumJNI.crypto_generichash_update(state, it, it.size) }
        key = ByteArray(32).also { SodiumJNI.crypto_generichash_final(state, it, 32) }
        return replyPacket
    }

    /** Opens a packet from the app: its protocol and data. */
    fun open(packet: ByteArray, key: ByteArray = this.key): Pair<Byte, ByteArray> {
        val buffer = ByteBuffer.wrap(packet)
        check(buffer.short.toInt() == packet.size)
        val plain = ByteArray(packet.size - 2 - 16)
        check(SodiumJNI.crypto_secretbox_open_easy(plain, packet.copyOfRange(2, packet.size), packet.size - 2, nonce(receiveSequence), key) == 0) { "bad MAC" }
        val content = ByteBuffer.wrap(plain)
        check(content.short.toInt() == receiveSequence++)
        val protocol = content.get()
        return protocol to ByteArray(content.remaining()).also { content.get(it) }
    }

    private fun seal(protocol: Byte, data: ByteArray, key: ByteArray = this.key): ByteArray {
        val plain = ByteBuffer.allocate(3 + data.size).putShort(sendSequence.toShort()).put(protocol).put(data).array()
        val box = ByteArray(plain.size + 16)
        SodiumJNI.crypto_secretbox_easy(box, plain, plain.size, nonce(sendSequence++), key)
        return ByteBuffer.allocate(2 + box.size).putShort((2 + box.size).toShort()).put(box).array()
    }

    private fun nonce(sequence: Int): ByteArray = ByteBuffer.allocate(24).putShort(sequence.toShort()).array()
}
