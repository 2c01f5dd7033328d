/*
 * Checks that PartHeader collects its descriptor across several appended buffers. After the first
 * three bytes it reports incomplete. Once the second buffer arrives, type, format, the compressed
 * flag and length are all readable.
 */
package com.ui.unifi.play.model.repository.ble.message

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PartHeaderTest {

    @Test
    fun descriptorSplitAcrossPacketsIsReadOnceComplete() {
        val header = PartHeader()
        header.append(ByteBuffer.wrap(byteArrayOf(2, 1, 1)))
        // Three bytes are not a whole descriptor, so no field may be read yet.
        assertFalse(header.isCompleted())

        header.append(ByteBuffer.wrap(byteArrayOf(0, 0, 0, 1, 4, 9)))

        assertTrue(header.isCompleted())
        assertEquals(PartHeader.Type.BODY, header.type)
        assertEquals(PartHeader.Format.JSON, header.format)
        assertTrue(header.isCompressed())
        assertEquals(260, header.length)
    }
}
