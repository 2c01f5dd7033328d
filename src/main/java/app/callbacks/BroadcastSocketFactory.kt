package app.callbacks

import java.net.DatagramSocket
import java.net.SocketException
import m3.f
import m3.g
import m3.m_2

/**
 * Implements the creation of UDP sockets used to transmit messages on a broadcast address.
 */
class BroadcastSocketFactory(
    private val socketFactory: (Any?) -> Any? = g.d
): o7.d<Any?>, m_2 {

    override fun accept(obj: Any?) {
        // Passes obj through to socketFactory and discards its result.
        socketFactory(obj)
    }

    /**
     * Creates a socket for [port] (0 when null) with broadcast enabled.
     */
    @Throws(SocketException::class)
    override fun d(port: Int?): DatagramSocket {
        com.bumptech.glide.e.A(f(port, 1))
        // A null port becomes 0; the cast throws if the factory returns anything but a
        // DatagramSocket.
        return (socketFactory(port ?: 0) as DatagramSocket).apply {
            // Sending to a broadcast address requires this flag set first.
            broadcast = true
        }
    }
}
