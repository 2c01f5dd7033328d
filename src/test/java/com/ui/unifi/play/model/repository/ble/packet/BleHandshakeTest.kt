package com.ui.unifi.play.model.repository.ble.packet

import com.ui.unifi.play.model.repository.ble.auth.DiffieHellmanAuth
import com.ui.unifi.play.model.repository.ble.protocol.BleProtocol
import com.ui.unifi.play.model.repository.ble.state.State
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ble.BleSpeakerStandIn

/** BLE setup: Diffie-Hellman handshake under the default key, then packets under the agreed key. */
@RunWith(RobolectricTestRunner::class)
class BleHandshakeTest {
    @Test
    fun agreesOnKeyAndEncryptsPackets() {
        val speaker = BleSpeakerStandIn()
        // Packing and parsing both read the crypto keys from this shared state, so every call
        // below must use the same instance.
        val state = State()
        state.authState().clientKey(DiffieHellmanAuth().apply { generateKeys() })

        val hello = DiffieHellmanPacket.createPacket(state).packToBytes(state)
        val reply = BlePacket.parse(speaker.onHello(hello), state) as DiffieHellmanPacket
        assertArrayEquals(speaker.publicKey, reply.publicKey())

        val key = state.authState().clientKey().generateDiffieHellmanSharedSecret(reply.publicKey())
        assertArrayEquals(speaker.key, key)
        // applySendCryptKey switches outgoing packets to the agreed key. Packets created before
        // this call are sealed differently.
        state.authState().calculatedKey(key).applySendCryptKey()

        val data = "GET /api/1.2/ap".toByteArray()
        val packet = BlePacket.create(BleProtocol.PROTOCOL_BINARY_MESSAGE, data, state).packToBytes(state)
        // open returns the protocol and the decrypted payload, or throws if the packet does not
        // verify.
        val (protocol, opened) = speaker.open(packet)
        assertEquals(BleProtocol.PROTOCOL_BINARY_MESSAGE, protocol)
        assertArrayEquals(data, opened)

        // A tampered packet fails the MAC check.
        val tampered = BlePacket.create(BleProtocol.PROTOCOL_BINARY_MESSAGE, data, state).packToBytes(state).also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        // Adding one to the last byte wraps within a byte, for example 127 becomes -128, so the
        // byte always changes.
        assertThrows(IllegalStateException::class.java) { speaker.open(tampered) }
    }
}
