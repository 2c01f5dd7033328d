/*
 * Decodes header JSON into PlayResponseHeader, falling back to an empty header on failure.
 */
package com.ui.unifi.play.binme

import logging.AppLogger

import com.ui.unifi.core.base.net.message.RegularResponse
import com.ui.unifi.play.utility.ParserHelper

class PlayResponse: RegularResponse<PlayResponseHeader>() {
    override fun parseHeader(headerString: String): PlayResponseHeader {
        val header = try {
            ParserHelper.moshi.adapter(PlayResponseHeader::class.java).fromJson(headerString)
        } catch (e: Exception) {
            AppLogger.e("safeParse(): e.message = ${e.message}")
            e.printStackTrace()
            null
        }
        // The empty header has a null type, so BinmeResponseParser ignores the message.
        return header ?:
        PlayResponseHeader() // return empty header
    }
}
