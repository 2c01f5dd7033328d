/*
 * Shared BLE protocol constants: four protocol type bytes, a 32-byte public key size, a 22-byte
 * nonce padding array and libsodium's crypto_box MAC length.
 */
package com.ui.unifi.play.model.repository.ble.protocol

import org.libsodium.jni.SodiumJNI

object BleProtocol {
    const val PROTOCOL_AUTH: Byte = 0
    const val PROTOCOL_MANAGEMENT: Byte = 1
    const val PROTOCOL_TWO: Byte = 2
    const val PROTOCOL_BINARY_MESSAGE: Byte = 3
    const val PUBLICKEY_BYTES = 32
    const val NONCE_PADDING_SIZE = 22
    val NONCE_PADDING = ByteArray(NONCE_PADDING_SIZE)
    val MAC_BYTES = SodiumJNI.crypto_box_macbytes()
}
