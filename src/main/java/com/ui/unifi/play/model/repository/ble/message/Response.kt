package com.ui.unifi.play.model.repository.ble.message

import com.google.gson.Gson
import java.nio.ByteBuffer

public abstract class Response {

    /** Response header as a string */
    var headerString : String? = null
        private set

    /** Deserialized response header */
    var header : ResponseHeader? = null
        private set

    private var headerPart : Part

    init {
        headerPart = Part()
    }

    fun append(buffer: ByteBuffer) {

        if (!headerPart.isComplete()) {
            headerPart.appendContent(buffer)
        }

        if (headerPart.isComplete()) {
            headerString = String(headerPart.content())
            header = Gson().fromJson(headerString, ResponseHeader::class.java)
        }

        if (buffer.hasRemaining()) {
            onBodyData(buffer)
        }
    }

    /**
     * Called with the data that follows the response header
     */
    internal abstract fun onBodyData(buffer: ByteBuffer)

    /**
     * The number of response body bytes received so far.
     */
    abstract fun bytesReceived() : Int

    /**
     * Indicates if the response has been completely received.
     *
     * @return true if response is complete
     */
    abstract fun isComplete() : Boolean

    fun isHeaderComplete() : Boolean = headerPart.isComplete()

    /**
     * Convenience method for getting the response body
     *
     * @return body as byte array or null if not complete
     */
    abstract fun body(): ByteArray?

    override fun toString() : String {
        return  "SimpleResponse -> ${headerString ?: "Still waiting!"}"
    }
}
