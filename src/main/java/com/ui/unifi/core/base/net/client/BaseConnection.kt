package com.ui.unifi.core.base.net.client

import java.nio.ByteBuffer

const val PLATFORM: String =
"ucore-android"

/**
 * Without a backing array, the remaining bytes are copied out, which advances the buffer's
 * position.
 */
internal fun ByteBuffer.getString(): String =
        String(if (hasArray()) array() else ByteArray(remaining()).also { this@getString.get(it) }, Charsets.UTF_8)
