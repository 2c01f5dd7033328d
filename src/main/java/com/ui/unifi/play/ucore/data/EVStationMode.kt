/*
 * Lists the EV station access modes, each with an index, a modeName and an experimental flag that
 * no constant sets. It also groups the modes two ways and looks a mode up by its modeName.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.Parcelize
import logging.AppLogger

@Parcelize
enum class EVStationMode(override val index: Int, override val modeName: String, override val isExperimental: Boolean = false) :
    IMode {
    PLUG_AND_CHARGE(0, "plugAndCharge"),
    AUTHORIZED_USE_ONLY(1, "authorizedUseOnly"),
    ACCESS_WITH_UNIFI_IDENTITY(2, "accessWithUniFiIdentity"),
    ACCESS_WITH_QR_CODE(3, "accessWithQRCode"),
    NO_ACCESS(4, "noAccess"),
    MIXED(5, "mixed"),
    UNKNOWN(6, "Unknown");

    /**
     * True only for the two access modes based on identity and on QR code.
     */
    fun isFallbackEnable() =
        this == ACCESS_WITH_UNIFI_IDENTITY || this == ACCESS_WITH_QR_CODE

    companion object {

        /**
         * getFallbackModes returns this list object itself.
         */
        private val fallbackModes = listOf(
            PLUG_AND_CHARGE,
            NO_ACCESS)

        fun getFallbackModes() = fallbackModes

        fun getMode(mode: String): EVStationMode? {
            // Exact-match lookup: "noAccess" gives NO_ACCESS, while an unmatched string is logged
            // and returns null.
            val settingMode = values().firstOrNull { it.modeName == mode }
            if (settingMode == null) {
                AppLogger.log("Unhandled mode: $mode, please add it.")
            }
            return settingMode
        }
    }
}
