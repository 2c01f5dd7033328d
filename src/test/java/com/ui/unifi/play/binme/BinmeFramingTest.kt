/*
 * Checks the binme framing helper and the MQTT status parser together. A message is a header part
 * followed by a body part, and each part is an 8-byte prefix, [type][format][compressed][0] and a
 * big-endian 32-bit length, followed by its content. readParts splits the bytes back into
 * contents, undoing compression. BinmeMqttParser uses the header's name to choose a status event
 * and gives null for a name it doesn't know.
 */
package com.ui.unifi.play.binme

import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import com.ui.unifi.play.model.repository.ble.message.PartHeader
import com.ui.unifi.play.utility.MqttStatusEvent
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binme framing: parts of `[type][format][compressed][0][length i32 BE]` + content. */
@RunWith(RobolectricTestRunner::class)
class BinmeFramingTest {
    @Test
    fun buildsAndSplitsPlainAndCompressedMessages() {
        val header = """{"action":"set_volume"}""".toByteArray()
        val body = """{"volume":42}""".toByteArray()

        val plain = BinmeMessageHelper.rawBinmeMessage(header, PartHeader.Format.JSON, body, PartHeader.Format.JSON, false)
        val bytes = plain.array()
        // The header part's prefix: type 1, JSON format as 1, uncompressed 0, and the zero byte.
        assertEquals(listOf<Byte>(1, 1, 0, 0), bytes.take(4))
        // The length sits at offsets 4 to 7, e.g. 23 for this header.
        assertEquals(header.size, ByteBuffer.wrap(bytes, 4, 4).int)
        // The body part's prefix starts right after the header's content, at 8 + 23 = 31, with
        // type 2.
        assertEquals(2.toByte(), bytes[8 + header.size])

        val parts = BinmeMessageHelper.readParts(ByteBuffer.wrap(bytes))
        assertArrayEquals(header, parts[0])
        assertArrayEquals(body, parts[1])

        val compressed = BinmeMessageHelper.rawBinmeMessage(header, PartHeader.Format.JSON, body, PartHeader.Format.JSON, true).array()
        // With compression on, the flag byte of the first part reads 1.
        assertEquals(1.toByte(), compressed[2])
        // Compressed bytes aren't compared, only that readParts returns the original body.
        assertArrayEquals(body, BinmeMessageHelper.readParts(ByteBuffer.wrap(compressed))[1])
    }

    @Test
    fun parsesSpeakerStatusByName() {
        val header = """{"id":"1","type":"response","timestamp":1,"name":"info"}""".toByteArray()
        val body = """{"locating":false,"volume":42,"stream_playing":true}""".toByteArray()
        val message = BinmeMessageHelper.rawBinmeMessage(header, PartHeader.Format.JSON, body, PartHeader.Format.JSON, false).array()

        // The header's name "info" picks the Info event, whose body is parsed from the JSON part.
        val event = BinmeMqttParser().parse("amp-1", message) as MqttStatusEvent.Info
        assertEquals("amp-1", event.deviceId)
        assertEquals(42, event.body.volume)
        assertEquals(true, event.body.streamPlaying)

        val unknown = """{"id":"2","type":"event","timestamp":1,"name":"no_such_status"}""".toByteArray()
        // A name with no matching status yields null rather than an exception.
        assertEquals(null, BinmeMqttParser().parse("amp-1", BinmeMessageHelper.rawBinmeMessage(unknown, PartHeader.Format.JSON, "{}".toByteArray(), PartHeader.Format.JSON, false).array()))
    }
}
