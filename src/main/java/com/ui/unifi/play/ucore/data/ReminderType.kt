/*
 * Maps each reminder kind to a fixed string id. Looking up an unmatched id returns UNKNOWN and
 * reports the id through AppLogger.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

enum class ReminderType(val typeId: String) {
    THERMOSTAT("df1b17b8-c27a-44bd-9907-6b85cdda8082"),
    LVDU_POWERING_STATE("3a21369b-67ac-493f-b8f5-082971e136c9"),
    LVDU_OVERHEAT("b2d0f4f7-cc68-4846-af9f-e54a0b1c53fd"),
    UNKNOWN("");

    companion object {
        /**
         * Scans the entries in order and returns the first one whose typeId equals the input.
         */
        fun fromTypeId(typeId: String) = ReminderType.entries.find { it.typeId == typeId } ?: UNKNOWN.also {
            AppLogger.logger.report("Unhandled typeId: $typeId, please add it to ReminderType")
        }
    }
}
