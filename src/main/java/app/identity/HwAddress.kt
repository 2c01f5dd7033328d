/*
 * Wraps a raw hardware address so that equality and hashing go by byte content, which lets it
 * serve as a set or map key; printing gives colon-separated hex.
 */
package app.identity

import hex.HexUtil

class HwAddress(
    val bytes: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HwAddress
        return bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "HwAddress[${HexUtil.toHexString(":", bytes)}]"
    }
}
