// Stand-in for the speakers' LAN discovery answers (UDP on loopback), for tests only.
package stubs.discovery

import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * STAND-IN for speakers and consoles answering LAN discovery, for tests and the start command
 * only: a UDP socket on this machine's loopback (free port, written with its host to the settings
 * play.discovery.host / play.discovery.port) that answers each probe with one version-2 answer per
 * device it holds: fields 21 (MAC + IPv4), 10 hostname, 13 model, 3 firmware, 12 device id (UUID),
 * 24 standalone, 20 platform, 1 link type.
 */
class DiscoveryResponder : AutoCloseable {
    data class Device(val mac: ByteArray, val hostname: String, val model: String, val firmware: String, val standalone: Boolean, val id: UUID = UUID.randomUUID())

    val devices = CopyOnWriteArrayList(listOf(Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 1), "lobby-amp", "UPL-AMP-W", "1.0.0", true)))
    val probes = CopyOnWriteArrayList<String>()
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())

    fun start(): DiscoveryResponder {
        System.setProperty("play.discovery.host", socket.localAddress.hostAddress)
        System.setProperty("play.discovery.port", socket.localPort.toString())
        thread(isDaemon = true, name = "discovery-stand-in") {
            val buffer = ByteArray(64)
            while (!socket.isClosed) {
                val probe = DatagramPacket(buffer, buffer.size)
                runCatching { socket.receive(probe) }.getOrNull() ?: break
                probes.add(buffer.copyOf(probe.length).joinToString(",") { it.toString() })
                devices.forEach { device ->
                    val answer = answer(device)
                    socket.send(DatagramPacket(answer, answer.size, probe.socketAddress))
                }
            }
        }
        return this
    }

    override fun close() = socket.close()

    private fun answer(device: Device): ByteArray {
        val fields = ByteArrayOutputStream()
        fun field(type: Int, value: ByteArray) {
            fields.write(type)
            fields.write(value.size shr 8)
            fields.write(value.size and 0xff)
            fields.write(value)
        }
        field(21, device.mac + InetAddress.getLoopbackAddress().address)
        field(10, device.hostname.toByteArray())
        field(13, device.model.toByteArray())
        field(3, device.firmware.toByteArray())
        field(12, ByteBuffer.allocate(16).putLong(device.id.mostSignificantBits).putLong(device.id.leastSignificantBits).array())
        field(24, byteArrayOf(if (device.standalone) 1 else 0))
        field(20, "UPL-AMP".toByteArray())
        field(1, byteArrayOf(1))
        val body = fields.toByteArray()
        return ByteBuffer.allocate(4 + body.size).put(2).put(6).putShort(body.size.toShort()).put(body).array()
    }
}
