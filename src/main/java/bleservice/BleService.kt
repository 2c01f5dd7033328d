package bleservice

import java.util.UUID

/**
 * The BLE setup services a speaker advertises, before (factory) and after (configured) adoption.
 * The real UUIDs are not in the tree: each comes from the setting play.ble.<entry>.<factory|configured>,
 * else a fixed name-based UUID, which the BLE stand-in advertises too.
 */
enum class BleService {
    UPL_AMP_W,
    UPL_AMP_B;

    val factoryUuid: UUID = uuid("factory")
    val configuredUuid: UUID = uuid("configured")

    private fun uuid(kind: String): UUID =
        System.getProperty("play.ble.${name.lowercase()}.$kind")?.let(UUID::fromString)
            ?: UUID.nameUUIDFromBytes("$name/$kind".toByteArray())
}
