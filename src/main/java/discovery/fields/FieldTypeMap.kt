/*
 * Supplies a table from numeric field type codes to handler objects, in one of two variants chosen
 * by index. Callers take FULL_TYPE_MAP or COMPACT_TYPE_MAP and call it like a function, and each
 * call builds a new map with mapOf.
 */
package discovery.fields

// Maps field type codes to their handlers
class FieldTypeMap(val index: Int) : () -> Map<Int, Any> {
    companion object {
        val FULL_TYPE_MAP = FieldTypeMap(0)
        val COMPACT_TYPE_MAP = FieldTypeMap(1)
    }

    override fun invoke(): Map<Int, Any> {
        // Only index 0 yields the full table; any other value, such as 5, gets the compact one.
        // The compact table drops codes 12, 24 and 81 and adds 21 for the MAC address and 23 for
        // the compact standalone flag, while the other eleven codes map to the same handlers.
        return when (index) {
            0 -> { mapOf(
                1 to FieldHandlers.LINK_TYPE,
                2 to FieldHandlers.BOOT_MODE,
                3 to FieldHandlers.VERSION_INFO,
                10 to FieldHandlers.STRING_VALUE,
                56 to FieldHandlers.HEX_STRING,
                11 to FieldHandlers.MUSIC_TITLE,
                12 to IdFieldHandlers.UUID_VALUE,
                14 to FieldHandlers.ENUM_VALUE,
                20 to FieldHandlers.ENCODED_STRING,
                16 to FieldHandlers.TEXT_VALUE,
                24 to StandaloneFieldHandlers.IS_STANDALONE,
                13 to FieldHandlers.STRING_ALT,
                43 to FieldHandlers.RAW_BYTES,
                81 to FieldHandlers.LONG_VALUE
            ) }
            else -> { mapOf(
                1 to FieldHandlers.LINK_TYPE,
                2 to FieldHandlers.BOOT_MODE,
                3 to FieldHandlers.VERSION_INFO,
                10 to FieldHandlers.STRING_VALUE,
                56 to FieldHandlers.HEX_STRING,
                11 to FieldHandlers.MUSIC_TITLE,
                21 to IdFieldHandlers.MAC_ADDRESS,
                14 to FieldHandlers.ENUM_VALUE,
                20 to FieldHandlers.ENCODED_STRING,
                16 to FieldHandlers.TEXT_VALUE,
                23 to StandaloneFieldHandlers.IS_STANDALONE_COMPACT,
                13 to FieldHandlers.STRING_ALT,
                43 to FieldHandlers.RAW_BYTES
            ) }
        } }
}
