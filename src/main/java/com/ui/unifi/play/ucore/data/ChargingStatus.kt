/*
 * Maps status strings to ChargingStatus constants, falling back to UNKNOWN for any string that has
 * no match.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

enum class ChargingStatus(val statusName: String) {
    LOCKED(statusName = "Locked"),
    AVAILABLE(statusName = "Available"),
    READY_TO_CHARGE(statusName = "ReadyToCharge"),
    CHARGING(statusName = "Charging"),
    CHARGE_COMPLETE(statusName = "ChargeComplete"),
    UNAVAILABLE(statusName = "Unavailable"),
    ERROR(statusName = "Error"),
    CHARGE_STOPPED(statusName = "ChargeStopped"),
    UNKNOWN(statusName = "Unknown");

    companion object {
        fun getStatus(status: String): ChargingStatus {
            // Matching is exact and case-sensitive. "charging" finds no entry, so it returns
            // UNKNOWN and logs the string. "Unknown" itself returns UNKNOWN without logging.
            return ChargingStatus.values().firstOrNull { status == it.statusName } ?: UNKNOWN.also {
                AppLogger.log("Unhandled status: $status, please add it to ChargingStatus")
            }
        }
    }
}
