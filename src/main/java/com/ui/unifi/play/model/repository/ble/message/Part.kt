/*
 * Rebuilds one part of an incoming message from data that may arrive split across several buffers.
 * PartHeader takes the 8-byte descriptor first. After that, appendContent allocates content of the
 * declared length and fills it across calls, with bytesNeeded counting what is still missing. The
 * content is inflated once it is full if the descriptor marks it compressed. Bytes past the end of
 * this part stay unread in the caller's buffer for whatever follows.
 */
package com.ui.unifi.play.model.repository.ble.message

import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.DataFormatException
import java.util.zip.Inflater

internal class Part {
    private var partHeader: PartHeader = PartHeader()
    private lateinit var content: ByteArray

    var bytesNeeded: Int = 0

    private fun decompress(data: ByteArray): ByteArray {
        val inflater = Inflater()
        inflater.setInput(data, 0, data.size)
        val outputStream = ByteArrayOutputStream()
        // The inflate loop runs as many times as needed, so output larger than this scratch array
        // is still collected.
        val buf = ByteArray(data.size)
        try {
            // The loop stops when the stream ends or the inflater wants more input. If a
            // DataFormatException is thrown, whatever was inflated before it is returned.
            while (!inflater.finished() && !inflater.needsInput() && !inflater.needsDictionary()) {
                val count = inflater.inflate(buf)
                outputStream.write(buf, 0, count)
            }
        } catch (e: DataFormatException) {
            Timber.e(e, "decompress(), exception = $e")
        }
        inflater.end()
        return outputStream.toByteArray()
    }

    fun appendContent(buf: ByteBuffer) {
        if (!partHeader.isCompleted()) {
            partHeader.append(buf)
        }
        if (partHeader.isCompleted()) {
            if (partHeader.length < 0) {
                Timber.e("appendContent(), invalid part length = ${partHeader.length}")
            }
            // A zero count right after the descriptor completes means content has not been sized
            // yet.
            if (bytesNeeded == 0) {
                // A negative length is clamped to zero, so the part completes with empty content.
                val partLength = partHeader.length.coerceAtLeast(0)
                content = ByteArray(partLength)
                bytesNeeded = partLength
            }
            // For example, with a length of 10 and 4 bytes already copied, bytesNeeded is 6 and
            // the next copy starts at offset 4.
            val offset = content.size - bytesNeeded
            val readLength = Math.min(bytesNeeded, buf.remaining())
            buf[content, offset, readLength]
            bytesNeeded -= readLength
            if (isComplete() && partHeader.isCompressed()) {
                this.content = decompress(content)
            }
        }
    }

    fun content(): ByteArray = content

    fun isComplete(): Boolean = partHeader.isCompleted() && bytesNeeded == 0
}
