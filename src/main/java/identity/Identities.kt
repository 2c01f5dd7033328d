/*
 * Five kinds of LAN discovery identity, each of which reports isSingle as true.
 */
package identity

import app.identity.Identity

/** Identities read from a LAN discovery answer. */
data class Hostname(val name: String) : Identity {
    override fun isSingle(): Boolean = true
}

/**
 * A plain class, so two MacAddress values with equal bytes are still not equal.
 */
class MacAddress(val bytes: ByteArray) : Identity {
    override fun isSingle(): Boolean = true
}

data class ModelName(val name: String) : Identity {
    override fun isSingle(): Boolean = true
}

data class Platform(val name: String) : Identity {
    override fun isSingle(): Boolean = true
}

data class Port(val port: Short) : Identity {
    override fun isSingle(): Boolean = true
}
