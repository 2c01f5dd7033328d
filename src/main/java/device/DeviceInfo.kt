package device

import app.identity.Identity

/**
 * A device found by LAN discovery: its identities by kind (simple class name), each holding the
 * identity as [Entry.value].
 */
class DeviceInfo(val identities: Map<String, List<Entry>>) {
    data class Entry(val value: Identity)
}
