/*
 * Builds an outgoing BLE message by packing a header and a body into one binme buffer through
 * BinmeMessageHelper, with both parts marked as JSON and optional compression. The second
 * constructor first turns a RequestHeader into JSON bytes with Gson and keeps the object in
 * requestHeader. The buffer is built once at construction, and waitForResponse is only stored and
 * read back.
 */
package com.ui.unifi.play.model.repository.ble.message

import com.google.gson.Gson
import java.nio.ByteBuffer

class Message {

    val buffer: ByteBuffer

    private val header: ByteArray
    private val body: ByteArray
    private val waitForResponse: Boolean

    var requestHeader  : RequestHeader? = null
        private set

    @JvmOverloads
    constructor(header: ByteArray, body: ByteArray, waitForResponse: Boolean = true, compressed: Boolean = false) {
        this.header = header
        this.body = body
        this.waitForResponse = waitForResponse
        this.buffer = BinmeMessageHelper.rawBinmeMessage(header, PartHeader.Format.JSON, body, PartHeader.Format.JSON, compressed)
    }

    constructor(header: RequestHeader, body: ByteArray, waitForResponse: Boolean = true, compressed: Boolean = false) {
        this.header = Gson().toJson(header).toByteArray()
        this.body = body
        this.waitForResponse = waitForResponse
        this.buffer = BinmeMessageHelper.rawBinmeMessage(this.header, PartHeader.Format.JSON, body, PartHeader.Format.JSON, compressed)
        // requestHeader is set only by this constructor, so messages built from raw header bytes
        // leave it null.
        this.requestHeader = header
    }

    fun shouldWaitForResponse() : Boolean = waitForResponse

    override fun toString(): String {
        return String(header) + String(body)
    }
}
