/*
 * Maps state strings to enum constants by their lowercase stateName. getState needs an exact,
 * case-sensitive match: "started" yields STARTED, but "Started" or any other unmatched string is
 * logged and yields UNKNOWN.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

enum class InstalledAppState(val stateName: String) {
    INITIALIZED("initialized"),
    DOWNLOADING("downloading"),
    INSTALLING("installing"),
    STARTED("started"),
    STOPPED("stopped"),
    UNINSTALLING("uninstalling"),
    ERROR("error"),
    UNKNOWN("unknown");

    companion object {
        fun getState(stateName: String): InstalledAppState {
            return InstalledAppState.values().find { it.stateName == stateName }
                ?: AppLogger.log("Unhandled stateName: $stateName, please add it to InstalledAppState")
                .run { InstalledAppState.UNKNOWN }
        }
    }
}
