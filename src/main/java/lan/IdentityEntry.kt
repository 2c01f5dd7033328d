/*
 * A mutable holder filled field by field. Every field starts null except standalone, which starts
 * false.
 */
package lan

import java.net.InetAddress

/** What the console list shows of one device found on the LAN. */
class IdentityEntry {
    var ip: String? = null
    var networkAddress: NetworkAddress? = null
    var address: InetAddress? = null
    var mac: String? = null
    var name: String? = null
    var model: String? = null
    var version: String? = null
    var deviceId: String? = null
    var port: Int? = null
    var standalone: Boolean = false
    var platform: String? = null
    var networkType: String? = null

    /**
     * Leaves out networkAddress, address, port, platform and networkType, so two entries that
     * differ only in those print alike.
     */
    override fun toString(): String =
        "IdentityEntry(ip=$ip, mac=$mac, name=$name, model=$model, version=$version, deviceId=$deviceId, standalone=$standalone)"
}
