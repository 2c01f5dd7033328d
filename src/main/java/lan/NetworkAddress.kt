package lan

/** A device's hardware address ("aa:bb:..") and IP address on the LAN. */
data class NetworkAddress(val mac: String, val ip: String?)
