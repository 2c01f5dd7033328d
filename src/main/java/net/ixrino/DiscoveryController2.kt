/*
 * Finds devices on the LAN over UDP. Each subscription to serversFlow opens its own socket, sends
 * the probe again every window, passes each datagram to parse and keeps the latest DeviceInfo per
 * device. parse checks the four-byte header, then walks the type-length-value fields and turns the
 * known ones into identities grouped by class name. Any field whose length runs past the packet
 * rejects the whole answer.
 */
package net.ixrino

import app.identity.Identity
import app.network.IsStandalone
import com.ui.unifi.core.base.Environment
import device.DeviceInfo
import identity.Hostname
import identity.MacAddress
import identity.ModelName
import identity.Platform
import io.reactivex.rxjava3.core.Observable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.UUID
import network.DeviceId
import network.FirmwareInfo
import network.IpAddress
import network.NetworkKind

/**
 * LAN discovery client: sends the discovery probe to the host and port of the settings
 * play.discovery.host / play.discovery.port every [windowMillis] and reads the answers. An answer
 * is `[version u8][command u8][length u16 BE]` and then fields `[type u8][length u16 BE][value]`;
 * accepted are version 1 command 0 and version 2 commands 6, 8 and 9.
 */
class DiscoveryController2(
    private val windowMillis: Long = 3000,
) {
    /**
     * The devices found so far, re-emitted after each new answer; the probe is sent again every
     * window (a speaker that joins the LAN later, or gets a new address, is found) until disposed.
     */
    val serversFlow: Observable<List<DeviceInfo>>
        get() = Observable.create { emitter ->
            DatagramSocket().use { socket ->
                socket.broadcast = true
                // The short receive timeout lets the loop, which runs on the subscribing thread,
                // regularly check for disposal and for the end of the window even when no answers
                // come in.
                socket.soTimeout = 200
                val target = InetAddress.getByName(Environment.discoveryHost)
                val found = LinkedHashMap<String, DeviceInfo>()
                // Because end starts at zero, the first pass sends the probe at once. After that
                // it is resent each time windowMillis has passed.
                var end = 0L
                val buffer = ByteArray(2048)
                while (!emitter.isDisposed) {
                    if (System.currentTimeMillis() >= end) {
                        socket.send(DatagramPacket(PROBE, PROBE.size, target, Environment.discoveryPort))
                        end = System.currentTimeMillis() + windowMillis
                    }
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        // A timeout is not an error; the loop just goes round again.
                        socket.receive(packet)
                    } catch (_: SocketTimeoutException) {
                        continue
                    }
                    // The buffer is reused for every datagram, so only the bytes actually received
                    // are passed on. A datagram larger than the buffer arrives cut short and then
                    // fails the length check in parse.
                    val device = parse(buffer.copyOf(packet.length)) ?: continue
                    // The device key is the MAC's bytes written as text, otherwise the sender's
                    // IP. An answer with neither is dropped. A device that answers again replaces
                    // its entry but keeps its place in the list.
                    val key = device.identities["MacAddress"]?.firstOrNull()?.let { (it.value as MacAddress).bytes.contentToString() }
                        ?: packet.address.hostAddress ?: continue
                    found[key] = device
                    emitter.onNext(found.values.toList())
                }
            }
            // This is reached only after disposal ends the loop and the socket has been closed.
            emitter.onComplete()
        }

    companion object {
        private val PROBE = byteArrayOf(1, 0, 0, 0)

        /** The identities of one answer, or null when it is not a discovery answer. */
        fun parse(packet: ByteArray): DeviceInfo? {
            // Anything shorter than the header is not an answer.
            if (packet.size < 4) return null
            val buffer = ByteBuffer.wrap(packet)
            val version = buffer.get().toInt()
            val command = buffer.get().toInt()
            // The length is read unsigned, so 0xFFFF gives 65535 rather than -1.
            val length = buffer.short.toInt() and 0xffff
            if (!((version == 1 && command == 0) || (version == 2 && command in setOf(6, 8, 9)))) return null
            // The declared length must cover exactly the rest of the packet: a 20-byte packet
            // needs a length of 16.
            if (length != packet.size - 4) return null
            val identities = LinkedHashMap<String, MutableList<DeviceInfo.Entry>>()
            fun add(identity: Identity) {
                identities.getOrPut(identity.javaClass.simpleName) { mutableListOf() }.add(DeviceInfo.Entry(identity))
            }
            // Fields need at least type and length, three bytes. One or two bytes left over at the
            // end are ignored. Unknown types are still read past and skipped.
            while (buffer.remaining() >= 3) {
                val type = buffer.get().toInt() and 0xff
                val size = buffer.short.toInt() and 0xffff
                if (size > buffer.remaining()) return null
                val value = ByteArray(size).also { buffer.get(it) }
                val text = String(value, Charsets.UTF_8)
                when (type) {
                    // The value bytes are folded big-endian into an Int, so {0x01, 0x02} gives
                    // "258".
                    FIELD_LINK_TYPE -> add(NetworkKind(value.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }.toString()))
                    FIELD_VERSION -> add(FirmwareInfo(text))
                    FIELD_HOSTNAME -> add(Hostname(text))
                    // A value shorter than 16 bytes makes reading the two longs throw. runCatching
                    // turns that into a DeviceId with a null id.
                    FIELD_DEVICE_ID -> add(DeviceId(runCatching { ByteBuffer.wrap(value).let { UUID(it.long, it.long).toString() } }.getOrNull()))
                    FIELD_MODEL -> add(ModelName(text))
                    FIELD_PLATFORM -> add(Platform(text))
                    FIELD_MAC_ADDRESS -> if (size >= 6) {
                        val mac = value.copyOfRange(0, 6)
                        add(MacAddress(mac))
                        // The bytes after the MAC are an address only when there are exactly 4
                        // (size 10) or 16 (size 22) of them. Any other size adds only the MAC.
                        if (size == 10 || size == 22) add(IpAddress(InetAddress.getByAddress(value.copyOfRange(6, size)), mac))
                    }
                    // Only the last byte counts: 1 means standalone. An empty value gives false.
                    FIELD_STANDALONE, FIELD_STANDALONE_COMPACT -> add(IsStandalone(value.lastOrNull()?.toInt() == 1))
                }
            }
            return DeviceInfo(identities)
        }

        const val FIELD_LINK_TYPE = 1
        const val FIELD_VERSION = 3
        const val FIELD_HOSTNAME = 10
        const val FIELD_DEVICE_ID = 12
        const val FIELD_MODEL = 13
        const val FIELD_PLATFORM = 20
        const val FIELD_MAC_ADDRESS = 21
        const val FIELD_STANDALONE_COMPACT = 23
        const val FIELD_STANDALONE = 24
    }
}
