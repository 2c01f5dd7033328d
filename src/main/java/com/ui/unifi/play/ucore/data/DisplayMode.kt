/*
 * Lists the display modes, each with an index, a modeName and an experimental flag; only APP is
 * marked experimental.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.Parcelize
import logging.AppLogger

@Parcelize
enum class DisplayMode(override val index: Int, override val modeName: String, override val isExperimental: Boolean = false) :
    IMode {
    WEB(0, "web"),
    APP(1, "app", true),
    DIGITAL_SIGNAGE(2, "digitalSignage"),
    MIXED(3, "mixed"),
    UNKNOWN(4, "Unknown"),
    ;

    companion object {

        /**
         * Looks up a mode by exact modeName, logging and returning null when none matches; for
         * example "digitalSignage" gives DIGITAL_SIGNAGE.
         */
        fun getMode(mode: String): DisplayMode? {
            val settingMode = values().firstOrNull { it.modeName == mode }
            if (settingMode == null) {
                AppLogger.log("Unhandled mode: $mode, please add it.")
            }
            return settingMode
        }
    }
}
