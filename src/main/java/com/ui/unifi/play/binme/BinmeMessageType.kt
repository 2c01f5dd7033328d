package com.ui.unifi.play.binme

/**
 * The "type" of a binme message header.
 */
enum class BinmeMessageType(val typeName: String) {
    REQUEST("request"),
    RESPONSE("response"),
    EVENT("event");

    companion object {
        fun getBinmeMessageType(typeName: String): BinmeMessageType? =
            entries.firstOrNull { it.typeName == typeName }
    }
}
