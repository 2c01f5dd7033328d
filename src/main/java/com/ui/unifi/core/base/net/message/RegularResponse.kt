package com.ui.unifi.core.base.net.message

import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import java.nio.ByteBuffer

/**
 * A binme message made of a JSON header part and an optional body part.
 */
abstract class RegularResponse<H : ResponseHeader> {
    var header: H? = null
        private set

    private var body: ByteArray = ByteArray(0)

    abstract fun parseHeader(headerString: String): H

    /**
     * Reads one whole message from [buffer].
     */
    fun parse(buffer: ByteBuffer) {
        val parts = BinmeMessageHelper.readParts(buffer)
        header = parts.firstOrNull()?.let { parseHeader(String(it, Charsets.UTF_8)) }
        body = parts.getOrNull(1) ?: ByteArray(0)
    }

    fun body(): ByteArray = body

    /**
     * Sets the parts directly, for a reply that did not arrive as a binme message.
     */
    internal fun fill(header: H?, body: ByteArray) {
        this.header = header
        this.body = body
    }

    override fun toString(): String = "${javaClass.simpleName}(header=$header, body=${body.size} bytes)"
}
