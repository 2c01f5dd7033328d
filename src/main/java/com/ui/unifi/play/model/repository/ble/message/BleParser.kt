package com.ui.unifi.play.model.repository.ble.message

import com.ui.unifi.play.model.repository.ble.packet.BlePacket
import com.ui.unifi.play.model.repository.ble.state.State
import java.io.ByteArrayOutputStream

/**
 * Joins GATT notifications into whole packets: a packet starts with its u16 total length and may
 * arrive over several notifications. Returns the parsed packet once complete, else null.
 */
class BleParser {
    private val pending = ByteArrayOutputStream()

    @Throws(Exception::class)
    fun onBleNotification(value: ByteArray, state: State): Any? {
        pending.write(value)
        val bytes = pending.toByteArray()
        if (bytes.size < 2) return null
        val length = ((bytes[0].toInt() and 0xff) shl 8) or (bytes[1].toInt() and 0xff)
        if (bytes.size < length) return null
        pending.reset()
        pending.write(bytes, length, bytes.size - length)
        return BlePacket.parse(bytes.copyOf(length), state)
    }
}
