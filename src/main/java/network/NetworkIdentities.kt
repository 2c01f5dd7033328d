/*
 * Wrap values read from a discovery answer as identities. IpAddress also carries the MAC bytes
 * from its answer.
 */
package network

import app.identity.Identity
import java.net.InetAddress

/** Network identities read from a LAN discovery answer. */
class IpAddress(val address: InetAddress?, val mac: ByteArray) : Identity {
    /**
     * This is the only type here whose isSingle returns false.
     */
    override fun isSingle(): Boolean = false
}

data class FirmwareInfo(val version: String) : Identity {
    override fun isSingle(): Boolean = true

    /**
     * Prints as just the version text.
     */
    override fun toString(): String = version
}

data class Version(val value: String?) : Identity {
    override fun isSingle(): Boolean = true
}

data class DeviceId(val id: String?) : Identity {
    override fun isSingle(): Boolean = true
}

data class NetworkKind(val type: String?) : Identity {
    override fun isSingle(): Boolean = true
}
