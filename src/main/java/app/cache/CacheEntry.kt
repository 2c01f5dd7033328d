/*
 * Holds the metadata of a cached HTTP response (send and receive times, whether a TLS handshake
 * happened, and headers) and round-trips it through a line-based text format. One constructor
 * copies the fields from a live OkHttp Response. The other reads them back in the exact order
 * writeTo writes them: sent time, received time, TLS flag, header count, then one "name: value"
 * line per header. Cache-Control and Content-Type are parsed from the headers when first read.
 */
package app.cache

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry {
    val sentAtMillis: Long
    val receivedAtMillis: Long
    val hasTls: Boolean
    val headers: Headers

    /**
     * Computed once, on first read, with no locking, so it is meant for use from one thread at a
     * time.
     */
    val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) { CacheControl.parse(headers) }

    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) { headers["Content-Type"]?.toMediaTypeOrNull() }

    constructor(source: BufferedSource) {
        sentAtMillis = source.readUtf8LineStrict().toLong()
        receivedAtMillis = source.readUtf8LineStrict().toLong()
        // Any positive number counts as TLS, while writeTo only ever writes 1 or 0.
        hasTls = source.readUtf8LineStrict().toInt() > 0
        // The header count must match the number of header lines that follow, or later reads
        // misalign or hit end of input.
        val headersLineCount = source.readUtf8LineStrict().toInt()
        val headersBuilder = Headers.Builder()
        for (i in 0 until headersLineCount) {
            // Each header line is stored as "name: value"
            val line = source.readUtf8LineStrict()
            // Splits at the first colon only, so "Date: 10:00" gives the name "Date" and the value
            // " 10:00".
            val index = line.indexOf(':')
            // A line with no colon throws IllegalArgumentException and stops the whole parse.
            require(index != -1) { "Unexpected header: $line" }
            headersBuilder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
        }
        headers = headersBuilder.build()
    }

    constructor(response: Response) {
        sentAtMillis = response.sentRequestAtMillis
        receivedAtMillis = response.receivedResponseAtMillis
        // TLS is recorded as present whenever the response has a handshake.
        hasTls = response.handshake != null
        headers = response.headers
    }

    fun writeTo(rawSink: BufferedSink) {
        val sink = rawSink.writeDecimalLong(sentAtMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedAtMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (hasTls) 1L else 0L)
        sink.writeByte('\n'.code)
        val length = headers.size
        sink.writeDecimalLong(length.toLong())
        sink.writeByte('\n'.code)
        for (idx in 0 until length) {
            sink.writeUtf8(headers.name(idx))
            sink.writeUtf8(": ")
            sink.writeUtf8(headers.value(idx))
            sink.writeByte('\n'.code)
        }
    }
}
