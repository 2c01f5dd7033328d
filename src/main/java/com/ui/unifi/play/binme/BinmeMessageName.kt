/*
 * Maps the event name of a console push message to a constant; any string that matches no
 * constant, including a case variant such as "device_updated", becomes UNDEFINED, so lookups never
 * fail.
 */
package com.ui.unifi.play.binme

/**
 * The "event" of a console push message; the wire value is the constant's name.
 */
enum class BinmeMessageName {
    DEVICE_UPDATED,
    DEVICE_CREATED,
    DEVICE_CONNECTED,
    DEVICE_DELETED,
    DEVICE_DISCOVERED,
    DEVICE_FIRMWARE_VERSION,
    GET_DEVICE_METADATA_LIST,
    GROUP_CREATED,
    GROUP_UPDATED,
    GROUP_DELETED,
    PLAYLIST_CREATED,
    PLAYLIST_UPDATED,
    PLAYLIST_DELETED,
    LAYOUT_DELETED,
    AUTOMATION_CREATED,
    AUTOMATION_UPDATED,
    AUTOMATION_DELETED,
    SYSTEM_STATUS_UPDATED,
    SYSTEM_SETTINGS_UPDATED,
    BACKUP_LIST_UPDATED,
    NOTIFICATION_CREATED,
    NOTIFICATION_DELETED,
    ASSET_CREATED,
    ASSET_DELETED,
    CONFIG_CHANGED,
    EV_POWER_STATS,
    UNDEFINED;

    companion object {
        /**
         * Each call scans the entries in declaration order and compares names exactly.
         */
        fun getBinmeMessageName(name: String): BinmeMessageName =
            entries.firstOrNull { it.name == name } ?: UNDEFINED
    }
}
