/*
 * Holds one device's hardware addresses and maps the device to a UUID in a store that every
 * instance shares. Resolving reuses the UUID of any stored entry that shares an address, and
 * otherwise registers a new one.
 */
package app.identity

import store.Device2
import java.util.LinkedHashSet
import java.util.UUID

class Identification(
    val addresses: LinkedHashSet<HwAddress>,
) {
    val uuidStore: Device2 = defaultStore

    companion object {
        val defaultStore = Device2(23)
    }

    fun resolveUuid(): String {
        @Suppress("UNCHECKED_CAST")
        val store = uuidStore.map as MutableMap<UUID, Identification>
        store.forEach { (uuid, device) ->
            device.addresses.forEach { new ->
                if (addresses.any { existing -> new.bytes.contentEquals(existing.bytes) }) {
                    store[uuid]
                    // On a match, this instance's addresses are merged into the stored entry, so
                    // later lookups can match on any of them.
                    device.addresses.addAll(addresses)
                    return uuid.toString()
                }
            }
        }
        val uuid = UUID.randomUUID()
        store[uuid] = this
        return uuid.toString()
    }

    override fun toString(): String {
        return buildString {
            append("identification: { ")
            append(addresses.joinToString(" || ") { HwAddressStringifier(it) })
            append(" }")
        }
    }
}
