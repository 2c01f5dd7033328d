/*
 * Maps upgrade status strings to UpgradeStatus entries by case-insensitive match, falling back to
 * UNKNOWN, and derives a device state from the result.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.ui.unifi.play.ucore.data.DeviceState
import kotlin.text.equals

enum class UpgradeStatus(val status: String) {
    LATEST("latest"),
    AVAILABLE("fw_available"),
    UPGRADING("upgrading"),
    COMPLETED("completed"),
    FAIL("fail"),
    UNKNOWN("unknown"),
    ;

    companion object {
        fun getStatus(status: String? = null) : UpgradeStatus {
            // A null status never equals an entry's string, so null yields UNKNOWN. "UPGRADING"
            // matches UPGRADING regardless of case.
            return entries.find { it.status.equals(status, ignoreCase = true) } ?: UNKNOWN
        }

        /**
         * Only UPGRADING maps to DeviceState.UPDATING. Every other status, including unrecognized
         * strings, gives null.
         */
        fun toDeviceState(status: String? = null) : DeviceState? {
            return when (getStatus(status)) {
                UPGRADING -> DeviceState.UPDATING
                else -> null
            }
        }
    }
}
