package hex

object HexUtil {
    /** Two lowercase hex digits a byte, joined by [separator]: {0x0c, 0xea} gives "0c:ea". */
    fun toHexString(separator: String, bytes: ByteArray): String =
        bytes.joinToString(separator) { String.format("%02x", it) }
}

/** As [HexUtil.toHexString]. */
fun toHex(separator: String, bytes: ByteArray): String = HexUtil.toHexString(separator, bytes)
