/*
 * Reads the response body as a single Part once the header is done. body returns null until both
 * header and body are complete.
 */
package com.ui.unifi.play.model.repository.ble.message

import java.nio.ByteBuffer

open class SimpleResponse : Response() {
    private var bodyPart: Part = Part()

    override fun body(): ByteArray? = if (isComplete()) {
        bodyPart.content()
    } else {
        null
    }

    /**
     * Counts bytes copied so far. For example, a 100-byte body with 60 still needed gives 40.
     */
    override fun bytesReceived(): Int = bodyPart.content().size - bodyPart.bytesNeeded

    override fun isComplete(): Boolean = isHeaderComplete() && bodyPart.isComplete()

    override internal fun onBodyData(buffer: ByteBuffer) {
        if (!bodyPart.isComplete()) {
            bodyPart.appendContent(buffer)
        }
    }
}
