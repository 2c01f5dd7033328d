/*
 * Turns the byte payload of one field into a typed value, with the decoding chosen by the index
 * fixed at construction. The companion constants give one parser per field kind, and invoke
 * dispatches on index to a branch that passes the bytes with big-endian order to d.f, decodes
 * UTF-8 text, or slices and wraps the bytes. Most branches fall back to a default value rather
 * than fail, while the MAC address branch throws on bad lengths.
 */
package discovery.fields

import bytes.Endianness
import com.ubnt.discovery.server.lan.processing.parser.IllegalFieldSizeException
import device.BootMode
import device.EncodedString
import device.HexString
import device.LongValue
import device.RawBytes
import device.TextValue
import device.UuidValue
import app.network.IsStandalone
import network.MacAddressValue
import network.MusicControlContent
import network.NetworkInfo
import app.network.NetworkType
import network.RawString
import network.StringAlt
import network.StringValue
import network.VersionInfo
import version.DeviceVersion
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID

// Decodes the raw bytes of one field; index selects the kind of field
class PacketFieldParser(val index: Int) : (ByteArray) -> Any? {
    /**
     * Index 13 has no branch of its own, so ENUM_VALUE and any index outside 0 to 12 take the
     * final else branch, which matches the d.f result against MusicControlContent codes and falls
     * back to UNDEFINED.
     */
    companion object {
        val LINK_TYPE = PacketFieldParser(0)
        val BOOT_MODE = PacketFieldParser(1)
        val STRING_VALUE = PacketFieldParser(2)
        val VERSION_INFO = PacketFieldParser(3)
        val UUID_VALUE = PacketFieldParser(4)
        val RAW_BYTES = PacketFieldParser(5)
        val TEXT_VALUE = PacketFieldParser(6)
        val ENCODED_STRING = PacketFieldParser(7)
        val MAC_ADDRESS = PacketFieldParser(8)
        val STRING_ALT = PacketFieldParser(9)
        val BOOLEAN_VALUE = PacketFieldParser(10)
        val HEX_STRING = PacketFieldParser(11)
        val LONG_VALUE = PacketFieldParser(12)
        val ENUM_VALUE = PacketFieldParser(13)
    }

    override fun invoke(data: ByteArray): Any? {
        // A value with no matching NetworkType falls back to ETHERNET rather than null.
        return when (index) { 0 -> { NetworkInfo(NetworkType.entries.find { it.value == com.bumptech.glide.d.f(data, Endianness.BIG_ENDIAN) } ?: NetworkType.ETHERNET) }
        // Bit 0x01 is checked before 0x08, so 0x09 gives FACTORY_DEFAULT, 0x08 gives RECOVERY and
        // 0x02 gives NORMAL.
        1 -> { com.bumptech.glide.d.f(data, Endianness.BIG_ENDIAN).let { if (it and 0x01 > 0) BootMode.FACTORY_DEFAULT else if (it and 0x08 > 0) BootMode.RECOVERY else BootMode.NORMAL } }
        // Malformed UTF-8 sequences become replacement characters instead of throwing, here and in
        // the other text branches.
        2 -> { data.toString(Charset.forName("UTF-8")).let { StringValue(it) } }
        3 -> { data.toString(Charset.forName("UTF-8")).run {
                // Tries the version formats in turn, falling back to the raw text
                VersionInfo.fullPattern.value.matchEntire(this)?.run { VersionInfo(
                        groupValues[1], groupValues[2],
                        DeviceVersion(groupValues[6], groupValues[3].toInt(), groupValues[4].toInt(), groupValues[5].toInt()),
                        groupValues[7],
                        groupValues[8]
                    )
                } ?: VersionInfo.altFullPattern.value.matchEntire(this)?.run { VersionInfo(
                        groupValues[1], groupValues[2],
                        DeviceVersion(groupValues[6], groupValues[3].toInt(), groupValues[4].toInt(), groupValues[5].toInt()),
                        groupValues[7],
                        groupValues[8]
                    )
                } ?: VersionInfo.shortPattern.value.matchEntire(this)?.run { VersionInfo(
                        groupValues[1], null,
                        DeviceVersion(groupValues[5], groupValues[2].toInt(), groupValues[3].toInt(), groupValues[4].toInt()),
                        null,
                        null
                    )
                } }.let { it ?: RawString(data.toString(Charset.forName("UTF-8"))) }
        }
        4 -> { data.run {
                // ByteBuffer defaults to big-endian, so bytes 0 to 7 form the high half and 8 to
                // 15 the low half; with fewer than 16 bytes the read underflows, runCatching
                // yields null and the result is UuidValue(null), while bytes past 16 are ignored.
                runCatching { ByteBuffer.wrap(this).run { UUID(long, long) }
                }.getOrNull() }.let { UuidValue(it) } }
        5 -> { RawBytes(data) }
        6 -> { TextValue(data.toString(Charset.forName("UTF-8"))) }
        7 -> { EncodedString(data.toString(Charset.forName("UTF-8"))) }
        // Worked lengths: 6 bytes give no address, 10 an IPv4 and 22 an IPv6 address, while 5
        // throws IllegalFieldSizeException and 8 fails the check with IllegalStateException.
        8 -> { if (data.size < 6) throw IllegalFieldSizeException(data.size) else
               data.copyOfRange(0, 6).let {
                       MacAddressValue(it, if (data.size - it.size == 0) null else
                           (data.size - it.size).let { extra ->
                               // Only an IPv4 or IPv6 address may follow the hardware address
                               check(extra == 4 || extra == 16) { "Unknown data after hw address present (size = $extra)" }
                               (InetAddress.getByAddress(data.copyOfRange(it.size, data.size))) }) } }
        9 -> { StringAlt(data.toString(Charset.forName("UTF-8"))) }
        // Only a result of exactly 1 counts as standalone; 0 or 2 give false.
        10 -> { IsStandalone( com.bumptech.glide.d.f(data, Endianness.BIG_ENDIAN) == 1 ) }
        // Negative bytes print as their unsigned value, so bytes 0x0A and 0xFF give "0aff".
        11 -> { data.joinToString(separator = "", prefix = "") { String.format("%02x", it) }.let { HexString(it) } }
        12 -> { LongValue(com.bumptech.glide.d.f(data, Endianness.BIG_ENDIAN).toLong()) }
        else -> { val s = com.bumptech.glide.d.f(data, Endianness.BIG_ENDIAN); MusicControlContent.entries.find { it.code == s } ?: MusicControlContent.UNDEFINED } }
    }
}
