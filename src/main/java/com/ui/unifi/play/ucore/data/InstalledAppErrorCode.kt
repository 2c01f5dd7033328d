/*
 * Maps numeric install error codes to enum constants; getErrorCode logs any unmatched code and
 * falls back to NONE, so 7 yields NONE.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

enum class InstalledAppErrorCode(val code: Int) {
    NONE(0),
    DOWNLOAD_FAIL(1),
    INSTALL_FAIL(2),
    START_FAIL(3),
    APP_CRASH(4);

    companion object {
        fun getErrorCode(code: Int): InstalledAppErrorCode {
            return InstalledAppErrorCode.values().find { it.code == code }
                ?: AppLogger.log("Unhandled code: $code, please add it to InstalledAppErrorCode")
                .run { InstalledAppErrorCode.NONE }
        }
    }
}
