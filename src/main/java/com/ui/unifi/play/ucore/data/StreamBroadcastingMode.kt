package com.ui.unifi.play.ucore.data

/**
 * How a stream is broadcast, identified by its stored [key].
 */
enum class StreamBroadcastingMode(val key: String) {
    ZONE_ONLY("zone_only"),

    ZONE_AND_DEVICES("zone_devices"),

    OFF("off");

    companion object {
        val DEFAULT = ZONE_ONLY
        /**
         * Returns null when the key is null or matches no mode; it never falls back to DEFAULT.
         */
        fun forKey(key: String?): StreamBroadcastingMode? = entries.firstOrNull { it.key == key }
    }
}
