/*
 * Enumerates the error codes, each matched by its code string, plus EMPTY.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

enum class ErrorCode(val code: String) {
    E00("E00"),
    E01("E01"),
    E02("E02"),
    E03("E03"),
    E04("E04"),
    E05("E05"),
    E06("E06"),
    E07("E07"),
    E08("E08"),
    E09("E09"),
    E10("E10"),
    E11("E11"),
    EMPTY("");


    companion object {
        /**
         * An unmatched code is logged and mapped to E00, not EMPTY, so "E12" gives E00.
         */
        fun getErrorCode(code: String): ErrorCode {
            return values().firstOrNull {
                it.code == code
            } ?: run {
                AppLogger.log("Unhandled code: $code, please add it to ErrorCode")
                E00
            }
        }
    }
}
