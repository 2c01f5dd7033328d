/*
 * Runs the controller against the loopback responder and checks that each field of its single
 * answer comes back as a typed identity. It then hands parse raw packets that must be turned down.
 * The use block closes the responder's socket, which ends its receive loop.
 */
package net.ixrino

import app.network.IsStandalone
import identity.Hostname
import identity.ModelName
import network.FirmwareInfo
import network.IpAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.discovery.DiscoveryResponder

/** LAN discovery: the probe reaches the responder, and its TLV answer becomes identities. */
class DiscoveryTest {
    @Test
    fun findsDeviceAndReadsItsFields() {
        DiscoveryResponder().start().use { responder ->
            val devices = DiscoveryController2(windowMillis = 1500).serversFlow.blockingFirst()
            // Exactly one four-byte probe arrived, recorded as its bytes joined by commas.
            assertEquals(listOf("1,0,0,0"), responder.probes)
            val identities = devices.single().identities
            assertEquals("lobby-amp", (identities.getValue("Hostname").single().value as Hostname).name)
            assertEquals("UPL-AMP-W", (identities.getValue("ModelName").single().value as ModelName).name)
            assertEquals("1.0.0", (identities.getValue("FirmwareInfo").single().value as FirmwareInfo).version)
            // The responder appends the loopback IPv4 to the MAC in field 21.
            assertEquals("127.0.0.1", (identities.getValue("IpAddress").single().value as IpAddress).address!!.hostAddress)
            assertEquals(true, (identities.getValue("IsStandalone").single().value as IsStandalone).value)
        }
    }

    @Test
    fun rejectsOtherCommandsAndTruncatedFields() {
        // The command byte is 7 where the responder writes 6.
        assertNull(DiscoveryController2.parse(byteArrayOf(2, 7, 0, 0)))
        // Body length 4 matches the four bytes that follow, but field 10 claims 9 bytes and only 1
        // is present.
        assertNull(DiscoveryController2.parse(byteArrayOf(2, 6, 0, 4, 10, 0, 9, 65)))
    }
}
