package com.ui.unifi.play.model.repository.ble.message

import com.google.gson.GsonBuilder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.Deflater

/**
 * Builds and splits binme messages: parts of
 * `[type u8][format u8][compressed u8][reserved u8][length i32 BE]` followed by the content.
 */
object BinmeMessageHelper {

    enum class Method {
        GET,
        POST,
        PUT,
        DELETE,
    }

    private const val PART_HEADER_LENGTH = 8

    /**
     * A message whose header part and body part are [header] and [body]; with [compressed] both
     * contents are zlib-deflated.
     */
    @JvmStatic
    internal fun rawBinmeMessage(
        header: ByteArray,
        headerFormat: PartHeader.Format,
        body: ByteArray,
        bodyFormat: PartHeader.Format,
        compressed: Boolean,
    ): ByteBuffer {
        val headerContent = if (compressed) deflate(header) else header
        val bodyContent = if (compressed) deflate(body) else body
        val buffer = ByteBuffer.allocate(2 * PART_HEADER_LENGTH + headerContent.size + bodyContent.size)
        putPart(buffer, PartHeader.Type.HEADER, headerFormat, compressed, headerContent)
        putPart(buffer, PartHeader.Type.BODY, bodyFormat, compressed, bodyContent)
        buffer.rewind()
        return buffer
    }

    /**
     * An HTTP-style request message as the speaker's BLE service reads it; a null [body] is sent
     * as an empty JSON object.
     */
    @JvmStatic
    fun createMessage(
        requestId: String,
        method: Method,
        path: String,
        body: Any?,
        headers: Map<String, String>?,
        waitForResponse: Boolean,
    ): Message {
        val bodyBytes = (if (body == null) "{}" else GsonBuilder().disableHtmlEscaping().create().toJson(body)).toByteArray()
        return Message(RequestHeader(path, method.name, requestId, headers), bodyBytes, waitForResponse)
    }

    /**
     * The contents of the parts of one whole message, in order, inflated where compressed.
     */
    @JvmStatic
    fun readParts(buffer: ByteBuffer): List<ByteArray> {
        val parts = ArrayList<ByteArray>()
        while (buffer.remaining() >= PART_HEADER_LENGTH) {
            val part = Part()
            part.appendContent(buffer)
            if (!part.isComplete()) break
            parts.add(part.content())
        }
        return parts
    }

    private fun putPart(
        buffer: ByteBuffer,
        type: PartHeader.Type,
        format: PartHeader.Format,
        compressed: Boolean,
        content: ByteArray,
    ) {
        buffer.put(type.value)
        buffer.put(format.value)
        buffer.put(if (compressed) 1 else 0)
        buffer.put(0)
        buffer.putInt(content.size)
        buffer.put(content)
    }

    private fun deflate(data: ByteArray): ByteArray {
        val deflater = Deflater()
        deflater.setInput(data)
        deflater.finish()
        val out = ByteArrayOutputStream()
        val chunk = ByteArray(1024)
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk))
        }
        deflater.end()
        return out.toByteArray()
    }
}
